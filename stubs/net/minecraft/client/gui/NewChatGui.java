// Stand-in for the Minecraft 1.16 client (stubs/): the chat history.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat, with the history of the lines the player sent. */
public class NewChatGui {

	private final List<String> sentMessages = new CopyOnWriteArrayList<String>();

	/** Returns the history of sent lines, oldest first. */
	public List<String> func_146238_c() {
		return this.sentMessages;
	}

	/** Adds a line to the history. */
	public void func_146239_a(String message) {
		this.sentMessages.add(message);
	}

	/**
	 * Clears the chat.
	 *
	 * @param clearSentMsgHistory - True to clear the history too.
	 */
	public void func_146231_a(boolean clearSentMsgHistory) {
		// Drawn lines aren't kept, so false does nothing here.
		if(clearSentMsgHistory) {
			this.sentMessages.clear();
		}
	}

}
