// Stand-in for the Minecraft 1.16 client (stubs/): the in-game menu, with its own buttons in a plain
// layout. The screens behind Advancements, Statistics, Options and Open to LAN are not rebuilt.
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class IngameMenuScreen extends Screen {

	public IngameMenuScreen(boolean isFullMenu) {
		super(new TranslationTextComponent("menu.game"));
	}

	@Override
	protected void func_231160_c_() {
		int x = this.field_230708_k_ / 2;
		int y = this.field_230709_l_ / 4 + 8;
		this.func_230480_a_(new Button(x - 102, y, 204, 20, new TranslationTextComponent("menu.returnToGame"), button -> this.field_230706_i_.func_147108_a(null)));
		this.func_230480_a_(new Button(x - 102, y + 24, 98, 20, new TranslationTextComponent("gui.advancements"), button -> {}));
		this.func_230480_a_(new Button(x + 4, y + 24, 98, 20, new TranslationTextComponent("gui.stats"), button -> {}));
		this.func_230480_a_(new Button(x - 102, y + 72, 98, 20, new TranslationTextComponent("menu.options"), button -> {}));
		this.func_230480_a_(new Button(x + 4, y + 72, 98, 20, new TranslationTextComponent("menu.shareToLan"), button -> {}));
		this.func_230480_a_(new Button(x - 102, y + 96, 204, 20, new TranslationTextComponent("menu.disconnect"), button -> {
			this.field_230706_i_.field_71441_e.func_72882_A();
			this.field_230706_i_.func_213254_o();
			// Always the title screen here; the game leaves a multiplayer server to the server
			// list.
			this.field_230706_i_.func_147108_a(new MainMenuScreen());
		}));
	}

}
