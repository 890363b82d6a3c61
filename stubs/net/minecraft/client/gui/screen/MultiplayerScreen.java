// Stand-in for the Minecraft 1.16 client (stubs/): the server list screen, with its own buttons in a
// plain layout. The screens behind Direct Connect, Add, Edit and Delete are not rebuilt.
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.DialogTexts;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.text.TranslationTextComponent;

public class MultiplayerScreen extends Screen {

	/** The screen to return to. */
	public final Screen field_146798_g;

	protected ServerSelectionList field_146803_h;

	private ServerList field_146804_i;

	public MultiplayerScreen(Screen parentScreen) {
		super(new TranslationTextComponent("multiplayer.title"));
		this.field_146798_g = parentScreen;
	}

	@Override
	protected void func_231160_c_() {
		// Made anew on every init here, losing the selection; the game builds it once.
		this.field_146804_i = new ServerList(this.field_230706_i_);
		this.field_146803_h = new ServerSelectionList(this.field_146804_i);
		this.field_230705_e_.add(this.field_146803_h);
		int x = this.field_230708_k_ / 2;
		int y = this.field_230709_l_ - 52;
		// Always active here; the game greys out Join while nothing is selected.
		this.func_230480_a_(new Button(x - 154, y, 100, 20, new TranslationTextComponent("selectServer.select"), button -> this.func_146796_h()));
		this.func_230480_a_(new Button(x - 50, y, 100, 20, new TranslationTextComponent("selectServer.direct"), button -> {}));
		this.func_230480_a_(new Button(x + 54, y, 100, 20, new TranslationTextComponent("selectServer.add"), button -> {}));
		this.func_230480_a_(new Button(x - 154, y + 24, 70, 20, new TranslationTextComponent("selectServer.edit"), button -> {}));
		this.func_230480_a_(new Button(x - 74, y + 24, 70, 20, new TranslationTextComponent("selectServer.delete"), button -> {}));
		this.func_230480_a_(new Button(x + 4, y + 24, 70, 20, new TranslationTextComponent("selectServer.refresh"), button -> this.field_230706_i_.func_147108_a(new MultiplayerScreen(this.field_146798_g))));
		this.func_230480_a_(new Button(x + 80, y + 24, 75, 20, DialogTexts.field_240633_d_, button -> this.field_230706_i_.func_147108_a(this.field_146798_g)));
	}

	/** Returns the saved servers. */
	public ServerList func_146795_p() {
		return this.field_146804_i;
	}

	/** Connects to the selected server, if one is selected. */
	public void func_146796_h() {
		ServerSelectionList.Entry entry = this.field_146803_h.func_230958_g_();
		if(entry instanceof ServerSelectionList.NormalEntry) {
			this.field_230706_i_.func_147108_a(new ConnectingScreen(this, this.field_230706_i_, ((ServerSelectionList.NormalEntry) entry).func_148296_a()));
		}
	}

}
