// Stand-in for the Minecraft 1.16 client (stubs/): the title screen, with its own buttons in a plain
// layout. The screens behind Singleplayer, Realms and Options are not rebuilt.
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class MainMenuScreen extends Screen {

	public MainMenuScreen() {
		super(new TranslationTextComponent("narrator.screen.title"));
	}

	/** The title screen stays on Escape. */
	@Override
	public boolean func_231178_ax__() {
		return false;
	}

	@Override
	protected void func_231160_c_() {
		int x = this.field_230708_k_ / 2 - 100;
		int y = this.field_230709_l_ / 4 + 48;
		this.func_230480_a_(new Button(x, y, 200, 20, new TranslationTextComponent("menu.singleplayer"), button -> {}));
		this.func_230480_a_(new Button(x, y + 24, 200, 20, new TranslationTextComponent("menu.multiplayer"), button -> this.field_230706_i_.func_147108_a(new MultiplayerScreen(this))));
		this.func_230480_a_(new Button(x, y + 48, 200, 20, new TranslationTextComponent("menu.online"), button -> {}));
		this.func_230480_a_(new Button(x, y + 84, 98, 20, new TranslationTextComponent("menu.options"), button -> {}));
		// Exits the JVM at once; the game shuts the client down first.
		this.func_230480_a_(new Button(x + 102, y + 84, 98, 20, new TranslationTextComponent("menu.quit"), button -> System.exit(0)));
		this.func_230480_a_(new Button(x - 24, y + 84, 20, 20, new TranslationTextComponent("narrator.button.language"), button -> this.field_230706_i_.func_147108_a(new LanguageScreen(this, this.field_230706_i_.field_71474_y, this.field_230706_i_.func_135016_M()))));
	}

}
