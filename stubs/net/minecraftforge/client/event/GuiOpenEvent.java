// Stand-in for Forge (stubs/): posted when the client opens a screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Event;

/** Posted before a screen opens. A handler can replace the screen, or cancel the opening. */
public class GuiOpenEvent extends Event {

	/** The screen to open, or null to close the current one. */
	private Screen gui;

	public GuiOpenEvent(Screen gui) {
		this.gui = gui;
	}

	public Screen getGui() {
		return this.gui;
	}

	public void setGui(Screen gui) {
		this.gui = gui;
	}

}
