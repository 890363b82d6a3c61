// Stand-in for the Minecraft 1.16 client (stubs/): a button that shows an option.
package net.minecraft.client.gui.widget.button;

import net.minecraft.client.AbstractOption;
import net.minecraft.util.text.ITextComponent;

public class OptionButton extends Button {

	private final AbstractOption option;

	public OptionButton(int x, int y, int width, int height, AbstractOption option, ITextComponent title, Button.IPressable onPress) {
		super(x, y, width, height, title, onPress);
		this.option = option;
	}

	/** Returns the option. */
	public AbstractOption func_238517_a_() {
		return this.option;
	}

}
