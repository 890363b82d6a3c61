package solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandHistoryCensorerTest {

	private final Screen chat = new Screen(new StringTextComponent("Chat")) {};

	private final List<String> history = mc.field_71456_v.func_146158_b().func_146238_c();

	@BeforeClass
	public static void start() {
		// Constructed once per class, so the handlers are registered only once here.
		new Solritra();
	}

	@Before
	public void openChat() {
		// Each test gets a new player, so sentMessages starts empty.
		Client.enterWorld();
		mc.func_147108_a(this.chat);
	}

	@Test
	public void sensitiveCommandsAreSentInFullButCensoredInHistory() {
		for(String line : new String[]{"/login secret", "/changepassword old new", "hello", "/help me"}) {
			this.chat.func_231161_c_(line);
		}
		assertEquals(Arrays.asList("/login secret", "/changepassword old new", "hello", "/help me"), mc.field_71439_g.sentMessages);
		// Every word after a sensitive command becomes a placeholder; /help is left whole.
		assertEquals(Arrays.asList("/login **CENSORED**", "/changepassword **CENSORED** **CENSORED**", "hello", "/help me"), this.history);
	}

	@Test
	public void logoutAndLeavingTheWorldClearTheHistory() {
		this.chat.func_231161_c_("hello");
		this.chat.func_231161_c_("/logout");
		assertTrue(this.history.isEmpty());
		// /logout is still sent, though it clears the history.
		assertEquals(Arrays.asList("hello", "/logout"), mc.field_71439_g.sentMessages);

		this.chat.func_231161_c_("hello");
		mc.func_213254_o();
		assertTrue(this.history.isEmpty());
	}

}
