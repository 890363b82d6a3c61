package solritra.gui.screen;

import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * An in-game menu with only three buttons: return, logout and disconnect. They are stacked 24 px
 * apart from height / 4 + 8; a height of 240 gives 68, 92 and 116.
 */
public class KioskIngameMenuScreen extends IngameMenuScreen {

	/** The spacing between 2 buttons. */
	private static final int BUTTON_SPACING = 4;

	/** The height of a normal button. */
	private static final int BUTTON_HEIGHT = 20;

	/** The width of a normal button. */
	private static final int BUTTON_WIDTH = 200;

	/** Constructor. */
	public KioskIngameMenuScreen() {
		super(true);
	}

	/**
	 * Adds the buttons on this screen.
	 */
	@Override
	public void func_231160_c_() {

		// Add return to game button.
		Button backToGameBtn = this.func_230480_a_(new Button(
				(field_230708_k_ - BUTTON_WIDTH) / 2, // x
				(field_230709_l_ / 4) + 24 - 16, // y
				BUTTON_WIDTH, // widthIn
				BUTTON_HEIGHT, // heightIn
				new TranslationTextComponent("menu.returnToGame"),
				button -> { // onPress

					// Close the GUI.
					this.field_230706_i_.func_147108_a(null);
					this.field_230706_i_.field_71417_B.func_198034_i();
				}
		));
		Button logoutBtn = this.func_230480_a_(new Button(
				backToGameBtn.field_230690_l_,
				backToGameBtn.field_230691_m_ + BUTTON_HEIGHT + BUTTON_SPACING,
				BUTTON_WIDTH,
				BUTTON_HEIGHT,
				new TranslationTextComponent("gui.solritra:logout"),
				button -> { // onPress

					// Close the GUI.
					this.field_230706_i_.func_147108_a(null);
					// The menu is closed before /logout is sent.
					this.field_230706_i_.field_71417_B.func_198034_i();

					// Execute the logout command in-game.
					this.field_230706_i_.field_71439_g.func_71165_d("/logout");
				}
		));
		this.func_230480_a_(new Button(
				logoutBtn.field_230690_l_,
				logoutBtn.field_230691_m_ + BUTTON_HEIGHT + BUTTON_SPACING,
				BUTTON_WIDTH,
				BUTTON_HEIGHT,
				new TranslationTextComponent("menu.disconnect"),
				button -> { // onPress

					// Disable this button first, so that a second click cannot repeat the disconnect.
					button.field_230693_o_ = false;

					// Disconnect and return to the kiosk server list.
					this.field_230706_i_.field_71441_e.func_72882_A();
					this.field_230706_i_.func_213254_o();
					// A fresh kiosk main menu is the parent, so Back from the server list stays in
					// kiosk mode.
					this.field_230706_i_.func_147108_a(new KioskMultiplayerScreen(new KioskMainMenuScreen()));
				}
		));
	}

}
