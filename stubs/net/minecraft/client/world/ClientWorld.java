// Stand-in for the Minecraft 1.16 client (stubs/): the world the player is in.
package net.minecraft.client.world;

/** The world on this client. */
public class ClientWorld {

	/** Tells the server that the client leaves. The game's server is not rebuilt: nothing is sent. */
	public void func_72882_A() {
	}

}
