package io.github.alrirel.mojangauthentication;

/**
 * Immutable holder for one signed-in session as returned by the Mojang auth server or read from
 * the profiles file.
 */
public class AuthInfo {
	
	public final String username; // The visible username.
	public final String uuid; // The UUID equivalent of the visible username, without dashes.
	public final String accessToken; // The accessToken that can be used to join servers.
	public final String clientToken; // A randomly generated identifier, which can be either of UUID format or just a random string.
	public final Boolean legacy; // True or false defining if the account is a legacy/Mojang account or not. Maybe null if unkown.
	
	/**
	 * Values are stored as given with no checks, so any field may be null. The uuid is expected
	 * without dashes, but the constructor does not enforce that.
	 */
	public AuthInfo(String username, String uuid, String accessToken, String clientToken, Boolean legacy) {
		this.username = username;
		this.uuid = uuid;
		this.accessToken = accessToken;
		this.clientToken = clientToken;
		this.legacy = legacy;
	}
	
	@Override
	public String toString() {
		// The full accessToken is included here, so printing this object exposes the token. The
		// debug output in MojangAuthentication prints the fields one by one and hides the token
		// instead.
		return "AuthInfo: {username: " + this.username + ", uuid: " + this.uuid + ", accessToken: " + this.accessToken
				+ ", clientToken: " + this.clientToken + ", legacy: " + this.legacy + "}";
	}
	
}
