// Stand-in for the Minecraft 1.16 client (stubs/): the language screen, with its Force Unicode Font
// button first, then Done. Languages and fonts are not rebuilt: the option button does nothing.
package net.minecraft.client.gui.screen;

import net.minecraft.client.AbstractOption;
import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.OptionButton;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.util.text.TranslationTextComponent;

public class LanguageScreen extends Screen {

	private final Screen parentScreen;

	/**
	 * The settings and language manager are ignored here.
	 */
	public LanguageScreen(Screen parentScreen, GameSettings gameSettings, LanguageManager languageManager) {
		super(new TranslationTextComponent("options.language"));
		this.parentScreen = parentScreen;
	}

	@Override
	protected void func_231160_c_() {
		int y = this.field_230709_l_ - 38;
		this.func_230480_a_(new OptionButton(this.field_230708_k_ / 2 - 155, y, 150, 20, AbstractOption.field_216684_H, new TranslationTextComponent("options.forceUnicodeFont"), button -> {}));
		this.func_230480_a_(new Button(this.field_230708_k_ / 2 + 5, y, 150, 20, new TranslationTextComponent("gui.done"), button -> this.field_230706_i_.func_147108_a(this.parentScreen)));
	}

}
