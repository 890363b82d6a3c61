// Stand-in for the Minecraft 1.16 client (stubs/): the held keys, in place of the window system's key state.
package net.minecraft.client.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InputMappings {

	/** The key codes held down now. */
	public static final Set<Integer> heldKeys = new CopyOnWriteArraySet<Integer>();

	/**
	 * Returns whether a key is held down.
	 *
	 * @param window - The window handle.
	 * @param key - The key code.
	 */
	public static boolean func_216506_a(long window, int key) {
		// The handle is ignored; the game asks GLFW.
		return heldKeys.contains(key);
	}

}
