// Stand-in for the Minecraft 1.16 client (stubs/): a text shown on screen.
package net.minecraft.util.text;

public interface ITextComponent {

	/** Returns the text. */
	String getString();

}
