package solritra;

import static solritra.Client.mc;

import org.junit.Test;

public class IdleMouseTest {

	@Test
	public void movingTheFreeMouseFivePixelsCountsAsActivity() throws InterruptedException {
		Client.assertWarningComesAfter(() -> {
			// From 0,0 to 3,4 is five pixels: √(9 + 16) = 5.
			mc.field_71417_B.x = 3;
			mc.field_71417_B.y = 4;
		});
	}

}
