// Stand-in for Forge (stubs/): events of the player's connection.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {

	/** Posted when the player leaves a world or server. */
	public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
	}

}
