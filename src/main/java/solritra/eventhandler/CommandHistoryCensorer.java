package solritra.eventhandler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Used to remove passwords from the chat history when the user enters sensitive information in the chat, such as different kinds of authentication commands (/login, /register, ...).
 * <p>
 * Used to remove previous chat input on logout / disconnect.
 */
public class CommandHistoryCensorer {

	@SubscribeEvent
	public void onClientChat(final ClientChatEvent event) {

		// Only intercept the event if it is a command.
		String message = event.getMessage();
		if(!message.startsWith("/")) {
			return;
		}
		// Takes the first word without the slash, so "/login a b" gives "login". A lone "/" gives
		// an empty name and falls to the default case.
		String commandName = message.split(" ", 2)[0].substring(1);

		// Update the chat history if the command is sensitive.
		switch(commandName) {
			case "logout": { // Remove all previous input from the logged out server.
				Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146231_a(true);
				break;
			}
			case "register":
			case "login":
			case "removeaccount":
			case "changepassword": {
				// Every space-separated argument is replaced and the command name is kept. For
				// example, "/changepassword old new" becomes "/changepassword **CENSORED**
				// **CENSORED**".
				String censoredMessage = message.replaceAll(" [^ ]+", " **CENSORED**");
				Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(censoredMessage);
				break;
			}
			default: { // Not a sensitive command.
				return;
			}
		}

		// The command is sensitive. Cancel the event and send the command directly (the history was updated manually).
		event.setCanceled(true);
		// The cancelled event sends nothing, so the full, uncensored message is sent here.
		Minecraft.func_71410_x().field_71439_g.func_71165_d(message);
	}

	/**
	 * Called when the client disconnects from a world / server.
	 *
	 * @param event - The LoggedOutEvent.
	 */
	@SubscribeEvent
	public void onLoggedOut(final ClientPlayerNetworkEvent.LoggedOutEvent event) {

		// Remove all previous input from the closed server/world.
		Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146231_a(true);
	}

}
