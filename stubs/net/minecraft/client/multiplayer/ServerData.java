// Stand-in for the Minecraft 1.16 client (stubs/): a server of the server list.
package net.minecraft.client.multiplayer;

public class ServerData {

	public String field_78847_a; // The name.
	public String field_78845_b; // The address.

	/**
	 * isLan is ignored here.
	 */
	public ServerData(String name, String ip, boolean isLan) {
		this.field_78847_a = name;
		this.field_78845_b = ip;
	}

}
