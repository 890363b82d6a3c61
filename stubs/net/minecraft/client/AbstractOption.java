// Stand-in for the Minecraft 1.16 client (stubs/): the option the mod looks for.
package net.minecraft.client;

/** An option shown by an option button. */
public class AbstractOption {

	/** Force Unicode Font. */
	public static final AbstractOption field_216684_H = new AbstractOption();

}
