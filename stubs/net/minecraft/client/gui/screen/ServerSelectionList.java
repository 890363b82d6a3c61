// Stand-in for the Minecraft 1.16 client (stubs/): the list of servers on the server list screen.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

public class ServerSelectionList {

	/** An entry per saved server. */
	public final List<ServerSelectionList.NormalEntry> field_148198_l = new ArrayList<ServerSelectionList.NormalEntry>();

	private ServerSelectionList.Entry selected = null;

	public ServerSelectionList(ServerList servers) {
		// Only saved servers here; the game also lists a LAN scan entry and the LAN games found.
		for(int i = 0; i < servers.func_78856_c(); i++) {
			this.field_148198_l.add(new ServerSelectionList.NormalEntry(servers.func_78850_a(i)));
		}
	}

	/** Returns the selected entry, or null. */
	public ServerSelectionList.Entry func_230958_g_() {
		return this.selected;
	}

	/** Selects an entry. */
	public void func_241215_a_(ServerSelectionList.Entry entry) {
		this.selected = entry;
	}

	/** An entry of the list. */
	public abstract static class Entry {
	}

	/** The entry of a saved server. */
	public static class NormalEntry extends ServerSelectionList.Entry {

		private final ServerData server;

		public NormalEntry(ServerData server) {
			this.server = server;
		}

		public ServerData func_148296_a() {
			return this.server;
		}

	}

}
