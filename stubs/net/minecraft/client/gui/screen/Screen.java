// Stand-in for the Minecraft 1.16 client (stubs/): the base of all screens. The renderer is not
// rebuilt: drawing does nothing.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

/** A screen with its widgets. */
public abstract class Screen {

	protected final ITextComponent field_230704_d_; // The title.
	protected Minecraft field_230706_i_;
	protected FontRenderer field_230712_o_;
	protected int field_230708_k_; // width
	protected int field_230709_l_; // height

	/** The buttons, in the order they were added. */
	public final List<Widget> field_230710_m_ = new ArrayList<Widget>();

	/** Everything that takes input: the buttons and other parts such as lists. */
	protected final List<Object> field_230705_e_ = new ArrayList<Object>();

	protected Screen(ITextComponent title) {
		this.field_230704_d_ = title;
	}

	/** Sizes the screen to the window, clears its widgets and adds them anew. */
	public void func_231158_b_(Minecraft mc, int width, int height) {
		this.field_230706_i_ = mc;
		// A fresh font on every init here; the game hands over the client's own font.
		this.field_230712_o_ = new FontRenderer();
		this.field_230708_k_ = width;
		this.field_230709_l_ = height;
		this.field_230710_m_.clear();
		this.field_230705_e_.clear();
		this.func_231160_c_();
	}

	/** Adds the widgets. */
	protected void func_231160_c_() {
	}

	/** Adds a button. */
	protected <T extends Widget> T func_230480_a_(T button) {
		this.field_230710_m_.add(button);
		this.field_230705_e_.add(button);
		return button;
	}

	/** Called when a key is pressed. Escape closes a screen that allows it. Returns true if the key was used. */
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		if(keyCode == GLFW.GLFW_KEY_ESCAPE && this.func_231178_ax__()) {
			this.func_231175_as__();
			return true;
		}
		return false;
	}

	/** Whether Escape closes this screen. */
	public boolean func_231178_ax__() {
		return true;
	}

	/** Closes the screen, back to the game. */
	public void func_231175_as__() {
		this.field_230706_i_.func_147108_a(null);
	}

	/** Called when the screen is removed, as another screen or none replaces it. */
	public void func_231164_f_() {
	}

	/** Draws the screen. */
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
	}

	/** Draws the darkened background. */
	public void func_230446_a_(MatrixStack matrixStack) {
	}

	/** Draws a centred text. */
	public static void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
	}

	/**
	 * Sends a chat line, as the chat screen does on Enter: unless a handler cancels the
	 * ClientChatEvent, the line is added to the chat history and sent.
	 */
	public void func_231161_c_(String message) {
		// A handler's changed message is ignored here; Forge sends the event's message and drops
		// it if empty.
		if(MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message))) {
			return;
		}
		this.field_230706_i_.field_71456_v.func_146158_b().func_146239_a(message);
		this.field_230706_i_.field_71439_g.func_71165_d(message);
	}

}
