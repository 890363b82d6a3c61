// Stand-in for the Minecraft 1.16 client (stubs/): the cursor's position and grab state.
package net.minecraft.client;

/** The mouse. */
public class MouseHelper {

	/** The cursor position in pixels. */
	public double x = 0;
	public double y = 0;

	private boolean grabbed = false;

	public double func_198024_e() {
		return this.x;
	}

	public double func_198026_f() {
		return this.y;
	}

	/** Returns whether the mouse is grabbed (turns the player) rather than free (moves a cursor). */
	public boolean func_198035_h() {
		return this.grabbed;
	}

	/** Grabs the mouse. */
	public void func_198034_i() {
		// Only sets the flag; the game also locks the cursor.
		this.grabbed = true;
	}

	/** Releases the mouse. */
	public void func_198032_j() {
		this.grabbed = false;
	}

}
