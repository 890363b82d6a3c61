// Stand-in for Forge (stubs/): events of an open screen.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraftforge.eventbus.api.Event;

public class GuiScreenEvent extends Event {

	private final Screen gui;

	public GuiScreenEvent(Screen gui) {
		this.gui = gui;
	}

	public Screen getGui() {
		return this.gui;
	}

	/** Posted after a screen has added its widgets. */
	public static class InitGuiEvent extends GuiScreenEvent {

		private final List<Widget> widgetList;

		public InitGuiEvent(Screen gui, List<Widget> widgetList) {
			super(gui);
			this.widgetList = widgetList;
		}

		public List<Widget> getWidgetList() {
			return this.widgetList;
		}

	}

}
