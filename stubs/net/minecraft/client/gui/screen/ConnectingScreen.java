// Stand-in for the Minecraft 1.16 client (stubs/): shown while the client connects to a server. The
// game's server and the network are not rebuilt: no connection is made, and the screen stays
// until another opens (a failed attempt opens a DisconnectedScreen).
package net.minecraft.client.gui.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.text.StringTextComponent;

public class ConnectingScreen extends Screen {

	/** The screen to return to. */
	public final Screen field_146374_i;

	public ConnectingScreen(Screen parent, Minecraft mc, ServerData serverData) {
		super(new StringTextComponent(""));
		this.field_146374_i = parent;
		mc.currentServerData = serverData;
	}

}
