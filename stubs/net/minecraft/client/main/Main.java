// Stand-in for the Minecraft 1.16 client (stubs/): the example. It does the client's part at start: Forge
// constructs the mod, the client opens the title screen, and the open screen and its buttons are
// printed.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraftforge.fml.common.Mod;

public class Main {

	public static void main(String[] args) throws Exception {
		// Forge constructs the class that carries @Mod.
		Class<?> modClass = Class.forName("solritra.Solritra");
		System.out.println("Constructing mod " + modClass.getAnnotation(Mod.class).value());
		// Needs a public no-argument constructor, as Forge does.
		modClass.getConstructor().newInstance();

		Minecraft mc = Minecraft.func_71410_x();
		mc.func_147108_a(new MainMenuScreen());
		Screen screen = mc.field_71462_r;
		System.out.println("Open screen: " + screen.getClass().getName());
		for(Widget widget : screen.field_230710_m_) {
			System.out.println("  Button: " + widget.func_230458_i_().getString() + (widget.field_230693_o_ ? "" : " (inactive)"));
		}
		System.out.println("Window fullscreen: " + mc.func_228018_at_().func_198113_j() + ", fullscreen option: " + mc.field_71474_y.field_74353_u);
	}

}
