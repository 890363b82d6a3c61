// Stand-in for the Minecraft 1.16 client (stubs/): the in-game overlay, holding the chat.
package net.minecraft.client.gui;

public class IngameGui {

	private final NewChatGui chat = new NewChatGui();

	/** Returns the chat. */
	public NewChatGui func_146158_b() {
		return this.chat;
	}

}
