package solritra;

import static solritra.Client.mc;

import org.junit.Test;

public class IdleTurnTest {

	@Test
	public void turningCountsAsActivity() throws InterruptedException {
		// Only field_70177_z changes; the position stays.
		Client.assertWarningComesAfter(() -> mc.field_71439_g.field_70177_z = 90);
	}

}
