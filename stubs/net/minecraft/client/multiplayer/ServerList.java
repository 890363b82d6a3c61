// Stand-in for the Minecraft 1.16 client (stubs/): the saved servers.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;

/** The saved server list. */
public class ServerList {

	/** The saved servers, in place of the game's servers.dat file. */
	public static final List<ServerData> servers = new CopyOnWriteArrayList<ServerData>();

	public ServerList(Minecraft mc) {
	}

	/** Returns the number of servers. */
	public int func_78856_c() {
		return servers.size();
	}

	/** Returns the server at an index. */
	public ServerData func_78850_a(int index) {
		return servers.get(index);
	}

}
