package solritra;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import org.junit.Test;

public class IdleLogoutTest {

	@Test
	public void warningOpensAfterAMinuteIdleAndContinueReturns() throws InterruptedException {
		// Closing the menu grabs the mouse: the grab change is the last activity.
		Client.assertWarningComesAfter(() -> mc.func_147108_a(null));
		Client.press("Continue");
		assertNull(mc.field_71462_r);
		Client.runFor(1500);
		// Continue only closes the warning; no /logout follows.
		assertTrue(mc.field_71439_g.sentMessages.isEmpty());
	}

}
