package solritra.eventhandler;

import io.github.alrirel.mojangauthentication.AuthInfo;
import io.github.alrirel.mojangauthentication.MojangAuthentication;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.gui.screen.DisconnectedScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Used to automatically refresh the user's session when a connection attempt ends in a disconnected screen, and to
 * reconnect to the server with the refreshed session.
 */
public class AutomatedSessionRefresher {

	/** The current connecting screen, or null if no connection attempt is being tracked. */
	private ConnectingScreen currentConnectingScreen = null;

	@SubscribeEvent
	public void openGui(GuiOpenEvent event) {

		// If the event is connecting, remember it. Else, reset to null.
		Screen gui = event.getGui();
		// Only the screen opened directly after a connecting screen is checked. Any other screen
		// clears the tracked screen, so a later disconnect does not trigger a refresh.
		if(gui instanceof ConnectingScreen) {
			this.currentConnectingScreen = (ConnectingScreen) gui;
		}
		else if(this.currentConnectingScreen != null) {

			// If the connection attempt ended in a disconnected screen, try to refresh the session.
			if(gui instanceof DisconnectedScreen) {

				// Refresh the session for the client session.
				Minecraft mc = Minecraft.func_71410_x();
				Session session = mc.func_110432_I();
				// The lookup is by the current session's uuid. If neither the stored session nor the
				// login prompt gives a login, the client keeps its old session and the disconnected
				// screen stays.
				AuthInfo authInfo = MojangAuthentication.getSessionUsingProfilesFile(session.func_148255_b(), true);
				if(authInfo != null) { // Null if no usable login for this uuid is found.
					// When the login gives no legacy flag, the old session's type name is kept in
					// lower case. Otherwise the type is "legacy" or "mojang".
					session = new Session(authInfo.username, authInfo.uuid, authInfo.accessToken, ((authInfo.legacy == null) ? session.field_152429_d.name().toLowerCase() : (authInfo.legacy ? "legacy" : "mojang")));
					// The new session stays on the client even if no reconnect happens below.
					mc.field_71449_j = session;

					// Reopen the connection.
					ServerData currentServerData = mc.func_147104_D();
					if(currentServerData != null) {
						// The new attempt reuses a field of the tracked connecting screen.
						event.setGui(new ConnectingScreen(this.currentConnectingScreen.field_146374_i, mc, currentServerData));
					}
				}
			}

			// Reset to null to only check the gui that follows the connecting screen.
			this.currentConnectingScreen = null;
		}
	}

}
