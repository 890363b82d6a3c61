// Stand-in for Forge (stubs/): the holder of the main event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {

	/** The bus that game and client events are posted on. */
	public static final EventBus EVENT_BUS = new EventBus();

}
