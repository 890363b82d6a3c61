// Stand-in for the Minecraft 1.16 client (stubs/): the window's mode and handle.
package net.minecraft.client;

/** The game window. */
public class MainWindow {

	/** Whether the window is in fullscreen. A client starts windowed. */
	private boolean fullscreen = false;

	/** The scaled size that screens are laid out in. */
	public int width = 427;
	public int height = 240;

	/** Returns whether the window is in fullscreen. */
	public boolean func_198113_j() {
		return this.fullscreen;
	}

	/** Switches between fullscreen and windowed. */
	public void func_198077_g() {
		this.fullscreen = !this.fullscreen;
	}

	/** Returns the window handle that key states are read with. */
	public long func_198092_i() {
		// Always 1 here; the game returns the GLFW window handle.
		return 1L;
	}

}
