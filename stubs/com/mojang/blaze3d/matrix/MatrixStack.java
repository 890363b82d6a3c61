// Stand-in for the Minecraft 1.16 client (stubs/): the renderer is not rebuilt, so this holds nothing.
package com.mojang.blaze3d.matrix;

/** The transformation stack that drawing methods take. */
public class MatrixStack {
}
