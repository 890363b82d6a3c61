// Stand-in for the Minecraft 1.16 client (stubs/): the shared button texts the mod uses.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class DialogTexts {

	/** Back. */
	public static final ITextComponent field_240633_d_ = new TranslationTextComponent("gui.back");

}
