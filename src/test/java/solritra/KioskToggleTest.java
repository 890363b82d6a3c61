package solritra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import solritra.eventhandler.KioskModeGuiChanger;
import solritra.gui.screen.KioskMainMenuScreen;

/**
 * Key blocking can't be turned off on Linux once it was turned on, so kiosk mode is turned off
 * before any KioskModeGuiChanger is constructed.
 */
public class KioskToggleTest {

	@Test
	public void pageUpAndPageDownToggleKioskMode() {
		mc.func_147108_a(new KioskMainMenuScreen());
		// Both keys stay held for the whole test, so each press below comes with the other key
		// down.
		InputMappings.heldKeys.add(GLFW.GLFW_KEY_PAGE_UP);
		InputMappings.heldKeys.add(GLFW.GLFW_KEY_PAGE_DOWN);
		mc.field_71462_r.func_231046_a_(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
		Screen plain = mc.field_71462_r;
		assertFalse(plain instanceof KioskMainMenuScreen);

		// Kiosk mode is off: a title screen stays plain.
		MinecraftForge.EVENT_BUS.register(new KioskModeGuiChanger());
		mc.func_147108_a(new MainMenuScreen());
		assertFalse(mc.field_71462_r instanceof KioskMainMenuScreen);
		mc.func_147108_a(plain);
		assertSame(plain, mc.field_71462_r);

		// Still windowed here: turning kiosk mode on switches to fullscreen at once.
		assertFalse(mc.func_228018_at_().func_198113_j());
		mc.field_71462_r.func_231046_a_(GLFW.GLFW_KEY_PAGE_UP, 0, 0);
		assertTrue(mc.field_71462_r instanceof KioskMainMenuScreen);
		assertTrue(mc.func_228018_at_().func_198113_j());
		mc.func_147108_a(new MainMenuScreen());
		assertTrue(mc.field_71462_r instanceof KioskMainMenuScreen);
	}

}
