package solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import java.util.Arrays;

import net.minecraft.client.gui.screen.Screen;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import solritra.gui.screen.TimeoutWarningScreen;

public class TimeoutWarningScreenTest {

	private Screen previous;

	@Before
	public void enterWorld() {
		Client.enterWorld();
		this.previous = mc.field_71462_r;
	}

	@Test
	public void countdownLogsOutWhenTimeIsUp() throws InterruptedException {
		mc.func_147108_a(new TimeoutWarningScreen(this.previous, 2500));
		Client.runFor(500);
		// 500 ms into 2500 leaves 2 s, shown as (2).
		assertEquals(Arrays.asList("Continue", "Logout / New player (2)"), Client.buttons());
		assertTrue(mc.field_71439_g.sentMessages.isEmpty());

		// 500 + 3000 = 3500 ms, past the 2500 ms countdown.
		Client.runFor(3000);
		assertEquals(Arrays.asList("/logout"), mc.field_71439_g.sentMessages);
		assertSame(this.previous, mc.field_71462_r);
	}

	@Test
	public void logoutButtonLogsOutAtOnce() throws InterruptedException {
		mc.func_147108_a(new TimeoutWarningScreen(this.previous, 15000));
		Client.press("Logout / New player");
		assertEquals(Arrays.asList("/logout"), mc.field_71439_g.sentMessages);
		assertSame(this.previous, mc.field_71462_r);
		// A second /logout would show here; the 15 s countdown must not send one.
		Client.runFor(1500);
		assertEquals(1, mc.field_71439_g.sentMessages.size());
	}

	@Test
	public void escapeClosesWithoutLogout() throws InterruptedException {
		mc.func_147108_a(new TimeoutWarningScreen(this.previous, 1500));
		mc.field_71462_r.func_231046_a_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
		// 2500 ms is past the 1500 ms countdown, so a countdown left running would have sent
		// /logout.
		Client.runFor(2500);
		assertTrue(mc.field_71439_g.sentMessages.isEmpty());
		// Escape leaves no screen open, not the previous one.
		assertNull(mc.field_71462_r);
	}

}
