package solritra.eventhandler;

import net.minecraft.client.AbstractOption;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.LanguageScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.OptionButton;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import solritra.gui.screen.KioskIngameMenuScreen;
import solritra.gui.screen.KioskMainMenuScreen;
import solritra.gui.screen.KioskMultiplayerScreen;
import solritra.osutils.LowLevelKioskModeKeyBlocker;

/**
 * Swaps vanilla screens for kiosk versions and keeps the window fullscreen while kiosk mode is on.
 * The flag is static, so setKioskMode affects every instance.
 */
public class KioskModeGuiChanger {

	/** If kiosk mode is enabled. */
	private static boolean isKioskMode = true;

	/** Indicates whether the first gui is being opened or not. */
	private boolean isFirstGui = true;

	public KioskModeGuiChanger() {

		// Enable key blocking, since kiosk mode starts enabled.
		LowLevelKioskModeKeyBlocker.enable();
	}

	/**
	 * Sets whether the kiosk mode is enabled.
	 *
	 * @param isKioskMode - True to enable the kiosk mode, false to disable.
	 */
	public static void setKioskMode(boolean isKioskMode) {
		KioskModeGuiChanger.isKioskMode = isKioskMode;
		if(isKioskMode) {
			LowLevelKioskModeKeyBlocker.enable();
			// Entering kiosk mode goes to fullscreen at once instead of waiting for the next
			// screen to open.
			if(!Minecraft.func_71410_x().func_228018_at_().func_198113_j()) {
				Minecraft.func_71410_x().func_228018_at_().func_198077_g();
			}
		}
		else {
			// Only key blocking is undone here. The window stays in whatever mode it is in.
			LowLevelKioskModeKeyBlocker.disable();
		}
	}

	@SubscribeEvent
	public void openGui(GuiOpenEvent event) {

		// Do nothing if kiosk mode is disabled.
		if(!isKioskMode) {
			return;
		}

		// Keep the window in fullscreen. On the first gui, only set the fullscreen option; afterwards toggle the
		// window back to fullscreen.
		if(!Minecraft.func_71410_x().func_228018_at_().func_198113_j()) {
			if(this.isFirstGui) {
				Minecraft.func_71410_x().field_71474_y.field_74353_u = true;
				this.isFirstGui = false;
			}
			else {
				Minecraft.func_71410_x().func_228018_at_().func_198077_g();
			}
		}

		// Replace certain screens with the kiosk versions.
		final Screen gui = event.getGui();
		if(gui instanceof MainMenuScreen) {
			event.setGui(new KioskMainMenuScreen());
		}
		else if(gui instanceof MultiplayerScreen) {
			// The vanilla screen's field becomes the parent, and it is also where the kiosk Back
			// button returns.
			event.setGui(new KioskMultiplayerScreen(((MultiplayerScreen) gui).field_146798_g));
		}
		else if(gui instanceof IngameMenuScreen) {
			event.setGui(new KioskIngameMenuScreen());
		}
	}

	@SubscribeEvent
	public void onInitGuiEvent(GuiScreenEvent.InitGuiEvent event) {

		// Do nothing if kiosk mode is disabled.
		if(!isKioskMode) {
			return;
		}

		// Disable the first option button on the language screen if it is the expected option.
		// The size, type and option are checked before the cast. If the layout differs, the
		// language screen is left untouched.
		if(event.getGui() instanceof LanguageScreen
				&& !event.getWidgetList().isEmpty()
				&& event.getWidgetList().get(0) instanceof OptionButton
				&& ((OptionButton) event.getWidgetList().get(0)).func_238517_a_() == AbstractOption.field_216684_H) {
			event.getWidgetList().get(0).field_230693_o_ = false;
		}
	}

}
