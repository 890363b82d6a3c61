// Stand-in for the Minecraft 1.16 client (stubs/): the option the mod sets.
package net.minecraft.client;

/** The client's options. */
public class GameSettings {

	/** Whether the window starts in fullscreen. */
	public boolean field_74353_u = false;

}
