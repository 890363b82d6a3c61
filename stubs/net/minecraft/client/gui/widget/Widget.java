// Stand-in for the Minecraft 1.16 client (stubs/): a widget with its place, label and active flag. The
// renderer is not rebuilt: widgets are not drawn.
package net.minecraft.client.gui.widget;

import net.minecraft.util.text.ITextComponent;

/** A widget on a screen. */
public class Widget {

	public int field_230690_l_; // x
	public int field_230691_m_; // y
	protected int field_230688_j_; // width
	protected int field_230689_k_; // height
	public boolean field_230693_o_ = true; // Whether it can be used.
	private ITextComponent message;

	public Widget(int x, int y, int width, int height, ITextComponent message) {
		this.field_230690_l_ = x;
		this.field_230691_m_ = y;
		this.field_230688_j_ = width;
		this.field_230689_k_ = height;
		this.message = message;
	}

	/** Returns the label. */
	public ITextComponent func_230458_i_() {
		return this.message;
	}

	/** Sets the label. */
	public void func_238482_a_(ITextComponent message) {
		this.message = message;
	}

}
