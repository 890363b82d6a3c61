// Stand-in for the Minecraft 1.16 client (stubs/): a button.
package net.minecraft.client.gui.widget.button;

import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

/** A button that runs an action when pressed. */
public class Button extends Widget {

	private final Button.IPressable onPress;

	public Button(int x, int y, int width, int height, ITextComponent title, Button.IPressable onPress) {
		super(x, y, width, height, title);
		this.onPress = onPress;
	}

	/** Presses the button, as a click on an active button does. */
	public void func_230930_b_() {
		this.onPress.onPress(this);
	}

	/** The action of a button. */
	public interface IPressable {
		void onPress(Button button);
	}

}
