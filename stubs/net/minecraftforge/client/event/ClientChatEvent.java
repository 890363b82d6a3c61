// Stand-in for Forge (stubs/): posted when the player sends a chat line.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted before a chat line is added to the history and sent. Cancelled, it is neither. */
public class ClientChatEvent extends Event {

	private final String message;

	public ClientChatEvent(String message) {
		this.message = message;
	}

	/**
	 * Unlike Forge, there is no setMessage, so a handler cannot change the line.
	 */
	public String getMessage() {
		return this.message;
	}

}
