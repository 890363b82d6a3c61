package solritra.gui.screen;

import net.minecraft.client.gui.DialogTexts;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * A replacement for {@link MultiplayerScreen} which removes all buttons not allowed during a kiosk mode.
 */
public class KioskMultiplayerScreen extends MultiplayerScreen {

	/**
	 * Constructor.
	 *
	 * @param parentScreen - The parent {@link Screen}.
	 */
	public KioskMultiplayerScreen(Screen parentScreen) {
		super(parentScreen);
	}

	/**
	 * Adds the buttons on this screen.
	 */
	@Override
	public void func_231160_c_() {
		super.func_231160_c_();

		// Remove all regular buttons.
		this.field_230710_m_.clear();
		// Removal goes backwards so that indices still to be checked do not shift.
		for(int i = this.field_230705_e_.size() - 1; i >= 0; i--) {
			if(this.field_230705_e_.get(i) instanceof Button) {
				this.field_230705_e_.remove(i);
			}
		}

		// Add required buttons.
		final int y = this.field_230709_l_ - 52;
		// Three 100 px buttons at center - 154, center - 50 and center + 54, each 4 px apart.
		this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 154, y, 100, 20, new TranslationTextComponent("selectServer.select"), button -> KioskMultiplayerScreen.this.func_146796_h()));
		// Refresh opens a new kiosk screen with the same parent.
		this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 50, y, 100, 20, new TranslationTextComponent("selectServer.refresh"), button -> KioskMultiplayerScreen.this.field_230706_i_.func_147108_a(new KioskMultiplayerScreen(super.field_146798_g))));
		this.func_230480_a_(new Button(this.field_230708_k_ / 2 + 4 + 50, y, 100, 20, DialogTexts.field_240633_d_, button -> KioskMultiplayerScreen.this.field_230706_i_.func_147108_a(super.field_146798_g)));

		// Select the first server.
		if(func_146795_p().func_78856_c() > 0) {
			// Selected only when the list has entries, so get(0) never runs on an empty list.
			field_146803_h.func_241215_a_(field_146803_h.field_148198_l.get(0));
		}
	}
}
