package solritra;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import solritra.eventhandler.AutomatedSessionRefresher;
import solritra.eventhandler.CommandHistoryCensorer;
import solritra.eventhandler.KioskModeGuiChanger;
import solritra.eventhandler.KioskModeLogoutTimer;

/**
 * The mod class, constructed by Forge. Registers the handlers that turn the client into a kiosk.
 */
@Mod("solritra")
public class Solritra {

	/** Constructor. */
	public Solritra() {
		// Each construction registers fresh handler instances. Tests construct the mod more than
		// once, and each time every handler is registered again.
		MinecraftForge.EVENT_BUS.register(new AutomatedSessionRefresher());
		MinecraftForge.EVENT_BUS.register(new CommandHistoryCensorer());
		MinecraftForge.EVENT_BUS.register(new KioskModeGuiChanger());
		MinecraftForge.EVENT_BUS.register(new KioskModeLogoutTimer());
	}

}
