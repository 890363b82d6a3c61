// Stand-in for the Minecraft 1.16 client (stubs/): the renderer is not rebuilt, so this holds nothing.
package net.minecraft.client.gui;

/** Draws text. */
public class FontRenderer {
}
