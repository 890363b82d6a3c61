package solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import java.util.Arrays;

import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.LanguageScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.text.StringTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import solritra.gui.screen.KioskIngameMenuScreen;
import solritra.gui.screen.KioskMultiplayerScreen;

public class KioskScreensTest {

	/** A screen that kiosk mode leaves as it is. */
	private static final Screen parent = new Screen(new StringTextComponent("Parent")) {};

	@BeforeClass
	public static void start() {
		// Constructed once for the class. The first screen only sets the fullscreen option (see
		// StartTest), so opening one here lets later screens switch the window.
		new Solritra();
		mc.func_147108_a(new MainMenuScreen());
	}

	@Test
	public void vanillaScreensOpenAsKioskVersionsInFullscreen() {
		mc.func_147108_a(new MultiplayerScreen(parent));
		assertTrue(mc.field_71462_r instanceof KioskMultiplayerScreen);
		// The kiosk version keeps the parent it was given.
		assertSame(parent, ((MultiplayerScreen) mc.field_71462_r).field_146798_g);
		assertTrue(mc.func_228018_at_().func_198113_j());

		// A later screen switches a windowed client back to fullscreen.
		mc.func_228018_at_().func_198077_g();
		mc.func_147108_a(new IngameMenuScreen(true));
		assertTrue(mc.field_71462_r instanceof KioskIngameMenuScreen);
		assertTrue(mc.func_228018_at_().func_198113_j());
	}

	@Test
	public void titleScreenOpensServerListAndLanguageScreen() {
		mc.func_147108_a(new MainMenuScreen());
		Screen title = mc.field_71462_r;
		Client.press("menu.multiplayer");
		assertTrue(mc.field_71462_r instanceof KioskMultiplayerScreen);
		assertSame(title, ((MultiplayerScreen) mc.field_71462_r).field_146798_g);

		mc.func_147108_a(title);
		Client.press("Language");
		assertTrue(mc.field_71462_r instanceof LanguageScreen);
		// The Force Unicode Font button is disabled, Done is not.
		assertFalse(mc.field_71462_r.field_230710_m_.get(0).field_230693_o_);
		assertTrue(mc.field_71462_r.field_230710_m_.get(1).field_230693_o_);
	}

	@Test
	public void serverListJoinsRefreshesAndGoesBack() {
		ServerData first = new ServerData("First", "first.example", false);
		// ServerList.servers is static, so these entries stay for later tests.
		// emptyServerListSelectsNothing clears the list itself.
		ServerList.servers.addAll(Arrays.asList(first, new ServerData("Second", "second.example", false)));
		mc.func_147108_a(new MultiplayerScreen(parent));
		Screen list = mc.field_71462_r;
		assertEquals(Arrays.asList("selectServer.select", "selectServer.refresh", "gui.back"), Client.buttons());

		Client.press("selectServer.select");
		// With nothing selected, Select joins the first entry.
		assertTrue(mc.field_71462_r instanceof ConnectingScreen);
		assertSame(first, mc.func_147104_D());
		assertSame(list, ((ConnectingScreen) mc.field_71462_r).field_146374_i);

		mc.func_147108_a(list);
		Client.press("selectServer.refresh");
		// Refresh opens a new kiosk list with the same parent.
		assertTrue(mc.field_71462_r instanceof KioskMultiplayerScreen);
		assertSame(parent, ((MultiplayerScreen) mc.field_71462_r).field_146798_g);
		Client.press("gui.back");
		assertSame(parent, mc.field_71462_r);
	}

	@Test
	public void emptyServerListSelectsNothing() {
		ServerList.servers.clear();
		mc.func_147108_a(new MultiplayerScreen(parent));
		Client.press("selectServer.select");
		// With no entries, Select leaves the list open.
		assertTrue(mc.field_71462_r instanceof KioskMultiplayerScreen);
	}

	@Test
	public void ingameMenuReturnsLogsOutAndDisconnects() {
		Client.enterWorld();
		assertEquals(Arrays.asList("menu.returnToGame", "Logout", "menu.disconnect"), Client.buttons());
		Client.press("menu.returnToGame");
		assertNull(mc.field_71462_r);
		assertTrue(mc.field_71417_B.func_198035_h());

		mc.func_147108_a(new IngameMenuScreen(true));
		Client.press("Logout");
		assertNull(mc.field_71462_r);
		// Logout sends /logout as chat and closes the menu, keeping the world and the player.
		assertEquals(Arrays.asList("/logout"), mc.field_71439_g.sentMessages);

		mc.func_147108_a(new IngameMenuScreen(true));
		Client.press("menu.disconnect");
		// Disconnect drops the world and the player and opens the kiosk server list, not the title
		// screen.
		assertNull(mc.field_71441_e);
		assertNull(mc.field_71439_g);
		assertTrue(mc.field_71462_r instanceof KioskMultiplayerScreen);
	}

}
