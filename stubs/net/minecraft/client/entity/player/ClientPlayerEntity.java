// Stand-in for the Minecraft 1.16 client (stubs/): the player's position, rotation and sent lines. The game's server is not
// rebuilt: what the player sends is kept here.
package net.minecraft.client.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The player on this client. */
public class ClientPlayerEntity {

	/** The position now. */
	public double posX = 0;
	public double posY = 0;
	public double posZ = 0;

	/** The position at the last tick. */
	public double field_70142_S = 0;
	public double field_70137_T = 0;
	public double field_70136_U = 0;

	public float field_70125_A = 0; // The pitch.
	public float field_70177_z = 0; // The yaw.

	/** The lines sent to the server, oldest first. */
	public final List<String> sentMessages = new CopyOnWriteArrayList<String>();

	public double func_226277_ct_() {
		return this.posX;
	}

	public double func_226278_cu_() {
		return this.posY;
	}

	public double func_226281_cx_() {
		return this.posZ;
	}

	/** Sends a chat line or command to the server. */
	public void func_71165_d(String message) {
		this.sentMessages.add(message);
	}

}
