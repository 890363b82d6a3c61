// Stand-in for the Minecraft 1.16 client (stubs/): a literal text.
package net.minecraft.util.text;

public class StringTextComponent implements ITextComponent {

	private final String text;

	public StringTextComponent(String text) {
		this.text = text;
	}

	@Override
	public String getString() {
		return this.text;
	}

}
