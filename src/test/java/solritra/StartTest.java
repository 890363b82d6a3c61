package solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import java.util.Arrays;

import net.minecraft.client.gui.screen.MainMenuScreen;

import org.junit.Test;

import solritra.gui.screen.KioskMainMenuScreen;

public class StartTest {

	@Test
	public void modOpensKioskTitleScreenAndSetsFullscreenOption() {
		new Solritra();
		// Opening the vanilla title screen must give the kiosk one.
		mc.func_147108_a(new MainMenuScreen());

		assertTrue(mc.field_71462_r instanceof KioskMainMenuScreen);
		assertEquals(Arrays.asList("menu.multiplayer", "Language"), Client.buttons());
		// The first screen only sets the option; the window stays as it is.
		assertTrue(mc.field_71474_y.field_74353_u);
		assertFalse(mc.func_228018_at_().func_198113_j());
	}

}
