package solritra;

import static solritra.Client.mc;

import org.junit.Test;

public class IdleMoveTest {

	@Test
	public void movingCountsAsActivity() throws InterruptedException {
		// One block along Z is the only change.
		Client.assertWarningComesAfter(() -> mc.field_71439_g.posZ = 1);
	}

}
