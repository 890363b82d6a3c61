// Stand-in for the Minecraft 1.16 client (stubs/): the signed-in user.
package net.minecraft.util;

/** The session the client joins servers with. */
public class Session {

	private final String username;
	private final String playerID;
	private final String token;
	public final Session.Type field_152429_d;

	/**
	 * @param type - "legacy" or "mojang".
	 */
	public Session(String username, String playerID, String token, String type) {
		this.username = username;
		this.playerID = playerID;
		this.token = token;
		// An unknown type throws here; the game's session stores null instead.
		this.field_152429_d = Session.Type.valueOf(type.toUpperCase());
	}

	/** Returns the username. */
	public String func_111285_a() {
		return this.username;
	}

	/** Returns the player's UUID without dashes. */
	public String func_148255_b() {
		return this.playerID;
	}

	/** Returns the access token. */
	public String func_148254_d() {
		return this.token;
	}

	/** The kind of account. */
	public enum Type {
		LEGACY, MOJANG
	}

}
