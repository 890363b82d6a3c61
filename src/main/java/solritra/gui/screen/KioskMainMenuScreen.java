package solritra.gui.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.LanguageScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.lwjgl.glfw.GLFW;

import solritra.eventhandler.KioskModeGuiChanger;

/**
 * A replacement for {@link MainMenuScreen} which removes all buttons not allowed during a kiosk mode.
 */
public class KioskMainMenuScreen extends MainMenuScreen {

	/** The spacing between 2 buttons. */
	private static final int BUTTON_SPACING = 4;

	/** The height of a normal button. */
	private static final int BUTTON_HEIGHT = 20;

	/** The width of a normal button. */
	private static final int BUTTON_WIDTH = 200;

	/**
	 * Adds the buttons on this screen.
	 */
	@Override
	public void func_231160_c_() {
		// The parent class builds its widgets first, and they are stripped below. Calling it after
		// the removal would bring the vanilla buttons back.
		super.func_231160_c_();

		// Remove all regular buttons.
		this.field_230710_m_.clear();
		// Removal goes from the end so that it does not shift entries not yet visited. Widgets
		// that are not buttons stay.
		for(int i = this.field_230705_e_.size() - 1; i >= 0; i--) {
			if(this.field_230705_e_.get(i) instanceof Button) {
				this.field_230705_e_.remove(i);
			}
		}

		// Add required buttons.
		int y = this.field_230709_l_ / 4 + 48;
		// This menu is the parent, so Back returns here.
		this.func_230480_a_(new Button( // Multiplayer
				(field_230708_k_ - BUTTON_WIDTH) / 2, // x
				y, // y
				BUTTON_WIDTH, // widthIn
				BUTTON_HEIGHT, // heightIn
				new TranslationTextComponent("menu.multiplayer"), // displayString
				button -> this.field_230706_i_.func_147108_a(new KioskMultiplayerScreen(this)) // onPress
		));
		// Placed 24 px below Multiplayer: 20 px of height plus 4 px of spacing.
		this.func_230480_a_(new Button( // Language
				(field_230708_k_ - BUTTON_WIDTH) / 2, // x
				y + BUTTON_HEIGHT + BUTTON_SPACING, // y
				BUTTON_WIDTH, // widthIn
				BUTTON_HEIGHT, // heightIn
				new StringTextComponent("Language"), // displayString
				button -> this.field_230706_i_.func_147108_a(new LanguageScreen(this, this.field_230706_i_.field_71474_y, this.field_230706_i_.func_135016_M())) // onPress
		));
	}

	/**
	 * Disables kiosk mode and opens a regular main menu if both page up and page down are pressed.
	 * In that menu, pressing both keys again enables kiosk mode.
	 */
	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		// The key state is read directly, not from keyCode. Either key press can complete the
		// combination, whichever comes second.
		boolean isPageUpDown = InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_PAGE_UP);
		boolean isPageDownDown = InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_PAGE_DOWN);
		if(isPageUpDown && isPageDownDown) {
			KioskModeGuiChanger.setKioskMode(false);
			// Kiosk mode is already off, so this plain menu is not swapped for the kiosk version
			// when it opens.
			this.field_230706_i_.func_147108_a(new MainMenuScreen() {
				@Override
				public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
					boolean isPageUpDown = InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_PAGE_UP);
					boolean isPageDownDown = InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_PAGE_DOWN);
					if(isPageUpDown && isPageDownDown) {
						// Kiosk mode is switched on before the kiosk menu opens, so blocking and
						// fullscreen apply to that menu.
						KioskModeGuiChanger.setKioskMode(true);
						field_230706_i_.func_147108_a(new KioskMainMenuScreen());
						return true;
					}
					return super.func_231046_a_(keyCode, scanCode, modifiers);
				}
			});
			// The combination is consumed and not passed to the parent handler.
			return true;
		}
		return super.func_231046_a_(keyCode, scanCode, modifiers);
	}
}
