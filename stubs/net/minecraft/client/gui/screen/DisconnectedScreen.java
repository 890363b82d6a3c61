// Stand-in for the Minecraft 1.16 client (stubs/): shown when a connection ends or fails.
package net.minecraft.client.gui.screen;

import net.minecraft.util.text.ITextComponent;

public class DisconnectedScreen extends Screen {

	public DisconnectedScreen(Screen parentScreen, ITextComponent title, ITextComponent message) {
		// The message is dropped here; the game shows it.
		super(title);
	}

}
