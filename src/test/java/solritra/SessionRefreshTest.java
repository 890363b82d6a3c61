package solritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solritra.Client.mc;

import authserver.AuthServer;

import io.github.alrirel.mojangauthentication.AuthInfo;
import io.github.alrirel.mojangauthentication.MojangAuthentication;
import io.github.alrirel.mojangauthentication.MojangAuthenticationTest;

import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.gui.screen.DisconnectedScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.Session;
import net.minecraft.util.text.StringTextComponent;

import org.junit.Test;

public class SessionRefreshTest {

	@Test
	public void failedConnectionRenewsTheSessionAndReconnects() throws Exception {
		// Tokens expire at once, so the stored session must be refreshed.
		AuthServer server = MojangAuthenticationTest.start(0);
		AuthInfo stored = MojangAuthentication.authenticateWithMojang("alice", MojangAuthenticationTest.PASSWORD);
		MojangAuthenticationTest.storeInFile(stored);
		// The client's session holds the same uuid and token as the file.
		mc.field_71449_j = new Session("alice", stored.uuid, stored.accessToken, "mojang");
		new Solritra();

		Screen parent = new Screen(new StringTextComponent("Parent")) {};
		ServerData serverData = new ServerData("Server", "server.example", false);
		mc.func_147108_a(new ConnectingScreen(parent, mc, serverData));
		Screen connecting = mc.field_71462_r;
		mc.func_147108_a(new DisconnectedScreen(parent, new StringTextComponent("Failed"), new StringTextComponent("Invalid session")));
		// Stopped before any assertion, so the refresh and reconnect must already be done once the
		// disconnected screen has opened.
		server.stop();

		assertNotEquals(stored.accessToken, mc.func_110432_I().func_148254_d());
		assertEquals(stored.uuid, mc.func_110432_I().func_148255_b());
		assertSame(Session.Type.MOJANG, mc.func_110432_I().field_152429_d);
		assertTrue(mc.field_71462_r instanceof ConnectingScreen);
		// A new connecting screen for the same server and parent, not the old one reopened.
		assertNotEquals(connecting, mc.field_71462_r);
		assertSame(parent, ((ConnectingScreen) mc.field_71462_r).field_146374_i);
		assertSame(serverData, mc.func_147104_D());
	}

}
