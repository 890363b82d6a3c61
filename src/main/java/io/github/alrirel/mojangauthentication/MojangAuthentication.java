package io.github.alrirel.mojangauthentication;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Static helpers for the Mojang auth server endpoints and for keeping a session in
 * launcher_profiles.json in the working directory.
 */
public class MojangAuthentication {
	
	/**
	 * Authenticate with Mojang and return the authentication data to indicate that this user is signed in.
	 * @param username - The username.
	 * @param password - The password.
	 * @return An AuthInfo object that is used to indicate that this user is signed in, or
	 * null if the authentication failed.
	 */
	public static AuthInfo authenticateWithMojang(final String username, final String password) {
		
		// Check input and send authentication request to Mojang.
		if(username.isEmpty() || password.isEmpty()) {
			return null;
		}
		debug("Sending authentication request to Mojang for username: " + username);
		// Credentials are escaped because they are user input placed inside a hand-built JSON
		// string.
		final String jsonStr = "{\"agent\": {\"name\": \"Minecraft\", \"version\": 1}, \"username\":\""
				+ escapeJson(username) + "\", \"password\":\"" + escapeJson(password) + "\"}";
		// A null return means the HTTP request failed; the stack trace is printed inside
		// httpRequest.
		final String res = MojangAuthentication.httpRequest(getAuthServer() + "/authenticate", jsonStr);
		if(res == null || res.isEmpty()) { // Should always return non-empty response, if not returned null.
			return null;
		}
		debug("Mojang authentication response received.");
		
		// Decode json string.
		final LinkedHashMap<String, Object> jsonObject = MojangAuthentication.decodeJson(res);
		if(jsonObject == null) {
			debug("Mojang authentication was NOT succesful - Failed to decode json response: " + res);
			return null;
		}
		
		// Verify json contents.
		for(String key : new String[]{"accessToken", "clientToken", "selectedProfile"}) {
			if(!jsonObject.containsKey(key)) {
				debug("Mojang authentication was NOT succesful (" + key + " not found in response).");
				return null;
			}
		}
		Object selectedProfileObject = jsonObject.get("selectedProfile");
		// Nested JSON objects are decoded as LinkedHashMap, so any other type means the value was
		// not an object.
		if(!(selectedProfileObject instanceof LinkedHashMap)) {
			debug("Mojang session refresh was NOT succesful (expected selectedProfile to be an object in the response).");
			return null;
		}
		final LinkedHashMap<?, ?> selectedProfileMap = (LinkedHashMap<?, ?>) selectedProfileObject;
		for(String key : new String[]{"id", "name"}) {
			if(!selectedProfileMap.containsKey(key)) {
				debug("Mojang session refresh was NOT succesful (" + key + " not found in \"selectedProfile\" in response).");
				return null;
			}
		}
		
		// Create AuthInfo object to indicate that this user is signed in.
		final AuthInfo authInfo = new AuthInfo(
				(String) selectedProfileMap.get("name"),
				(String) selectedProfileMap.get("id"),
				(String) jsonObject.get("accessToken"),
				(String) jsonObject.get("clientToken"),
				(selectedProfileMap.containsKey("legacy") && (Boolean) selectedProfileMap.get("legacy")));
		
		// Debug and return.
		debug("Mojang authentication was succesful.");
		debug("\tusername = " + authInfo.username);
		debug("\tuuid = " + authInfo.uuid);
		debug("\taccessToken = <hidden>");
		debug("\tlegacy = " + authInfo.legacy);
		return authInfo;
	}
	
	/**
	 * Authenticate with Mojang and return the authentication data to indicate that this user is signed in.
	 * This function will prompt the user for the username and password.
	 * @param username - The initial value of the username.
	 * @return An AuthInfo object that is used to indicate that this user is signed in, or 
	 * null if the authentication failed.
	 */
	public static AuthInfo authenticateWithMojang(String username) {
		
		// Create UI elements.
		final JLabel textLabel = new JLabel("Please enter your username and password:");
		final JTextField usernameField = new JTextField(username);
		// 20 is the visible column width of the field, not a maximum password length.
		final JPasswordField passField = new JPasswordField(20);
		
		// Initialize and display option panel.
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(textLabel, BorderLayout.NORTH);
		panel.add(usernameField, BorderLayout.CENTER);
		panel.add(passField, BorderLayout.SOUTH);
		final int option = JOptionPane.showOptionDialog(null, panel, "Session Refression",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, new String[]{"Ok", "Cancel"}, "Ok");
		
		// Return result.
		if(option != 0 || usernameField.getText().isEmpty() || passField.getPassword().length == 0) {
			JOptionPane.showMessageDialog(null, "Invalid credentials.", "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// The password char array is turned into a String to match the two-argument overload.
		return MojangAuthentication.authenticateWithMojang(usernameField.getText(), new String(passField.getPassword()));
	}
	
	/**
	 * Authenticate with Mojang and return the authentication data to indicate that this user is signed in.
	 * This function will prompt the user for the username and password.
	 * @return An AuthInfo object that is used to indicate that this user is signed in, or
	 * null if the authentication failed.
	 */
	public static AuthInfo authenticateWithMojang() {
		// Opens the credentials prompt with an empty username field.
		return MojangAuthentication.authenticateWithMojang("");
	}
	
	/**
	 * Refresh a session with Mojang and return the authentication data to indicate that this user is
	 * signed in.
	 * @param clientToken - The client token.
	 * @param accessToken - The access token.
	 * @return An AuthInfo object that is used to indicate that this user is still signed in, or null
	 * if the session refreshing failed.
	 */
	public static AuthInfo refreshSession(String clientToken, String accessToken) {
		
		// Check input and send session refresh request to Mojang.
		if(clientToken.isEmpty() || accessToken.isEmpty()) {
			return null;
		}
		debug("Sending session refresh request to Mojang.");
		// The tokens are inserted without escaping, so they are expected to contain no quote or
		// backslash characters.
		final String jsonStr = "{\"accessToken\": \"" + accessToken + "\", \"clientToken\": \"" + clientToken + "\"}";
		final String res = MojangAuthentication.httpRequest(getAuthServer() + "/refresh", jsonStr);
		debug("Mojang session refresh response " + (res == null ? "not received." : "received."));
		if(res == null || res.isEmpty()) { // Should always return non-empty response, if not returned null.
			return null;
		}
		
		// Decode json string.
		final LinkedHashMap<String, Object> jsonObject = MojangAuthentication.decodeJson(res);
		if(jsonObject == null) {
			debug("Mojang session refresh was NOT succesful - Failed to decode json response: " + res);
			return null;
		}
		
		// Verify json contents.
		for(String key : new String[]{"accessToken", "clientToken", "selectedProfile"}) {
			if(!jsonObject.containsKey(key)) {
				debug("Mojang session refresh was NOT succesful (" + key + " not found in response).");
				return null;
			}
		}
		Object selectedProfileObject = jsonObject.get("selectedProfile");
		if(!(selectedProfileObject instanceof LinkedHashMap)) {
			debug("Mojang session refresh was NOT succesful (expected selectedProfile to be an object in the response).");
			return null;
		}
		final LinkedHashMap<?, ?> selectedProfileMap = (LinkedHashMap<?, ?>) selectedProfileObject;
		for(String key : new String[]{"id", "name"}) {
			if(!selectedProfileMap.containsKey(key)) {
				debug("Mojang session refresh was NOT succesful (" + key + " not found in \"selectedProfile\" in response).");
				return null;
			}
		}
		
		// Create AuthInfo object to indicate that this user is signed in.
		final AuthInfo authInfo = new AuthInfo(
				(String) selectedProfileMap.get("name"),
				(String) selectedProfileMap.get("id"),
				(String) jsonObject.get("accessToken"),
				(String) jsonObject.get("clientToken"), null); // Legacy data is unknown on session refresh.
		
		// Debug and return.
		debug("Mojang session refresh was succesful.");
		debug("\tusername = " + authInfo.username);
		debug("\tuuid = " + authInfo.uuid);
		debug("\taccessToken = <hidden>");
		debug("\tlegacy = " + authInfo.legacy);
		return authInfo;
	}
	
	/**
	 * Validate a session with Mojang and return True if the session is still valid.
	 * @param clientToken - The client token.
	 * @param accessToken - The access token.
	 * @return True if the session is valid, false if not.
	 */
	public static boolean validateSession(String clientToken, String accessToken) {
		
		// Check input and send session validation request to Mojang.
		if(clientToken.isEmpty() || accessToken.isEmpty()) {
			return false;
		}
		debug("Sending session validation request to Mojang.");
		final String jsonStr = "{\"accessToken\": \"" + accessToken + "\", \"clientToken\": \"" + clientToken + "\"}";
		final String res = MojangAuthentication.httpRequest(getAuthServer() + "/validate", jsonStr);
		// A null response means the request itself failed, which is reported the same way as an
		// invalid session.
		if(res == null) {
			return false;
		}
		else if(!res.isEmpty()) { // A response body means the session was not accepted.
			debug("Session not valid.");
			return false;
		}
		else { // Response code 204, which means no error.
			debug("Session valid.");
		}
		return true;
	}
	
	/**
	 * Invalidate a session with Mojang and return True if succesful.
	 * @param clientToken - The client token.
	 * @param accessToken - The access token.
	 * @return True if the session was successfully invalidated, false if not.
	 */
	public static boolean invalidateSession(String clientToken, String accessToken) {
		
		// Check input and send session invalidation request to Mojang.
		if(clientToken.isEmpty() || accessToken.isEmpty()) {
			return false;
		}
		debug("Sending session invalidation request to Mojang.");
		final String jsonStr = "{\"accessToken\": \"" + accessToken + "\", \"clientToken\": \"" + clientToken + "\"}";
		final String res = MojangAuthentication.httpRequest(getAuthServer() + "/invalidate", jsonStr);
		if(res == null) {
			return false;
		}
		// As with validate, success is signalled by an empty 204 response.
		if(!res.isEmpty()) {
			debug("Session not invalidated (likely, it's not valid anymore).");
			return false;
		}
		debug("Session invalidated.");
		return true;
	}
	
	/**
	 * Invalidate all sessions associated to a given account with Mojang and return True if succesful.
	 * @param username - The username.
	 * @param password - The password.
	 * @return True if all sessions associated to this account were successfully invalidated, false
	 * if not.
	 */
	public static boolean invalidateAllSessions(String username, String password) {
		
		// Check input and send all session invalidation request to Mojang.
		if(username.isEmpty() || password.isEmpty()) {
			return false;
		}
		debug("Sending signout request to Mojang.");
		final String jsonStr = "{\"username\": \"" + escapeJson(username) + "\", \"password\": \"" + escapeJson(password) + "\"}";
		final String res = MojangAuthentication.httpRequest(getAuthServer() + "/signout", jsonStr);
		if(res == null) {
			return false;
		}
		// /signout also answers success with an empty 204 body; any text is an error report.
		if(!res.isEmpty()) {
			debug("Failed to sign out.");
			return false;
		}
		debug("Signed out.");
		return true;
	}
	
	/**
	 * Get the base address of the auth server, read from the system property
	 * "mojangauthentication.authserver" on each request.
	 * @return The base address, by default https://authserver.mojang.com.
	 */
	private static String getAuthServer() {
		return System.getProperty("mojangauthentication.authserver", "https://authserver.mojang.com");
	}
	
	/**
	 * Escape a string so that it can be placed inside a json string literal.
	 * @param str - The string to escape.
	 * @return The escaped string.
	 */
	private static String escapeJson(String str) {
		// Initial capacity is only a hint; escaping can make the result longer than the input.
		StringBuilder builder = new StringBuilder(str.length());
		for(char c : str.toCharArray()) {
			// Quote and backslash must be escaped so the value cannot end the surrounding JSON
			// string literal early.
			if(c == '"' || c == '\\') {
				builder.append('\\').append(c);
			}
			else if(c < 0x20) {
				builder.append(String.format("\\u%04x", (int) c));
			}
			else {
				builder.append(c);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Preform a http post request to a certain url and return the http response body.
	 * @param url - The url to preform a post request to.
	 * @param payload - The post request payload as a byte array.
	 * @return The first line of the response body, an empty string on response code 204 or null if the request failed.
	 */
	public static String httpRequest(String url, byte[] payload) {
		try {
			
			// Create connection.
			final URLConnection con = new URL(url).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestProperty("Accept-Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "application/json");
			// The length is the byte count of the payload, not its character count.
			con.setRequestProperty("Content-Length", Integer.toString(payload.length));
			
			// Send request.
			final OutputStream requestStream = con.getOutputStream();
			requestStream.write(payload, 0, payload.length);
			requestStream.close();
			
			// Read and return response data.
			final int responseCode = ((HttpURLConnection) con).getResponseCode();
			BufferedReader inStream;
			// Status 200 reads the normal body, 204 yields "" and any other status reads the error
			// body. Callers treat "" as success and any non-empty text as a failure report.
			if(responseCode == 200) {
				inStream = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			}
			else if(responseCode == 204) { // Most requests return no response data (no content, so this is normal).
				return "";
			}
			else {
				// For a non-2xx status the body is only available through getErrorStream;
				// getInputStream would throw for such codes. An error without a body has no error
				// stream, and fails as an empty body does.
				if(((HttpURLConnection) con).getErrorStream() == null) {
					return null;
				}
				inStream = new BufferedReader(new InputStreamReader(((HttpURLConnection) con).getErrorStream(), "UTF-8"));
			}
			// Only the first line of the body is returned. A body spread over several lines is cut
			// at the first line break, and the JSON decode of it then fails.
			final String res = inStream.readLine();
			inStream.close();
			return res;
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Preform a http post request to a certain url and return the http response body.
	 * The string will be converted to bytes using UTF-8, the charset that the request promises.
	 * @param url - The url to preform a post request to.
	 * @param payload - The post request payload as a String.
	 * @return The string response that was returned by the server or null if the request failed.
	 */
	public static String httpRequest(String url, String payload) {
		return httpRequest(url, payload.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * Decode a json string to a LinkedHashMap object.
	 * @param jsonString - The json string.
	 * @return the LinkedHashMap containing the json data, or null if it was invalid.
	 */
	private static LinkedHashMap<String, Object> decodeJson(String jsonString) {
		return decodeJson(new JsonReader(new StringReader(jsonString)));
	}
	
	/**
	 * Decode json data from a JsonReader to a LinkedHashMap object.
	 * @param jsonReader - The JsonReader to decode the json data from.
	 * @return the LinkedHashMap containing the json data, or null if it was invalid.
	 */
	private static LinkedHashMap<String, Object> decodeJson(JsonReader jsonReader) {
		try {
			final LinkedHashMap<String, Object> jsonObject = getJsonObject(jsonReader);
			// Closing the JsonReader also closes the underlying reader. When reading the profiles
			// file this releases the file before it is rewritten.
			jsonReader.close();
			return jsonObject;
		}
		catch(Exception e) {
			e.printStackTrace();
			try {
				jsonReader.close();
			}
			catch(IOException closeException) {
				// The decode failure is already reported.
			}
			return null;
		}
	}
	
	/**
	 * Method to decode a json array to a Java object.
	 * @param jsonReader - The JsonReader to read from.
	 * @return The ArrayList containing the json data.
	 * @throws IOException When the json string was invalid
	 */
	private static ArrayList<Object> getJsonArray(JsonReader jsonReader) throws IOException, Exception {
		final ArrayList<Object> ret = new ArrayList<Object>();
		jsonReader.beginArray();
		while(jsonReader.hasNext()) {
			JsonToken token = jsonReader.peek();
			switch(token) {
				case NULL:
					jsonReader.nextNull();
					ret.add(null);
					break;
				case BOOLEAN:
					ret.add(jsonReader.nextBoolean());
					break;
				case BEGIN_ARRAY:
					ret.add(getJsonArray(jsonReader));
					break;
				case END_ARRAY:
					throw new Exception("END_ARRAY found in a JSON array while hasNext() returned true.");
				case BEGIN_OBJECT:
					ret.add(getJsonObject(jsonReader));
					break;
				case END_OBJECT:
					throw new Exception("END_OBJECT found in a JSON array without BEGIN_OBJECT.");
				case END_DOCUMENT:
					throw new Exception("END_DOCUMENT found in a JSON array.");
				case NAME:
					throw new Exception("NAME found in a JSON array.");
				case STRING:
					ret.add(jsonReader.nextString());
					break;
				case NUMBER:
					// Numbers are read as long. A fractional value makes nextLong throw, and
					// decodeJson then returns null for the whole document.
					ret.add(jsonReader.nextLong());
					break;
				default:
					throw new Exception("Unknown JsonToken found in a JSON array.");
			}
		}
		jsonReader.endArray();
		return ret;
	}
	
	/**
	 * Method to decode a json object to a Java object.
	 * @param jsonReader - The JsonReader to read from.
	 * @return The LinkedHashMap containing the json data.
	 * @throws IOException When the json string was invalid
	 */
	private static LinkedHashMap<String, Object> getJsonObject(JsonReader jsonReader) throws IOException, Exception {
		final LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();
		jsonReader.beginObject();
		while(jsonReader.hasNext()) {
			// Inside an object every entry must start with a name token; anything else means the
			// input is not a well-formed object.
			if(!jsonReader.peek().equals(JsonToken.NAME)) {
				throw new Exception("Missing NAME in a JSON object.");
			}
			String name = jsonReader.nextName();
			// A name with no following value is rejected rather than being stored with a null
			// value.
			if(!jsonReader.hasNext()) {
				throw new Exception("Missing value in a JSON object for NAME: " + name + ".");
			}
			JsonToken token = jsonReader.peek();
			switch(token) {
				case NULL:
					jsonReader.nextNull();
					ret.put(name, null);
					break;
				case BOOLEAN:
					ret.put(name, jsonReader.nextBoolean());
					break;
				case BEGIN_ARRAY:
					ret.put(name, getJsonArray(jsonReader));
					break;
				case END_ARRAY:
					throw new Exception("END_ARRAY found inside of a JSON object without BEGIN_ARRAY.");
				case BEGIN_OBJECT:
					ret.put(name, getJsonObject(jsonReader));
					break;
				case END_OBJECT:
					throw new Exception("END_OBJECT found inside of a JSON object while hasNext() returned true.");
				case END_DOCUMENT:
					throw new Exception("END_DOCUMENT found in a JSON object.");
				case NAME:
					throw new Exception("NAME found as value in a JSON object for NAME: " + name + ".");
				case STRING:
					ret.put(name, jsonReader.nextString());
					break;
				case NUMBER:
					// Same long-only rule as in arrays. A fractional number anywhere fails the
					// whole decode.
					ret.put(name, jsonReader.nextLong());
					break;
				default:
					throw new Exception("Unknown JsonToken found in a JSON object.");
			}
		}
		jsonReader.endObject();
		return ret;
	}
	
	/**
	 * Get an authentication session using the launcher_profiles.json.
	 * If an authentication session isn't stored in the profile file, the user is prompted to login,
	 * which will add a profile to the profile file.
	 * If the profile is stored in the file but not valid anymore, the session will be refreshed.
	 * @param uuid - The UUID equivalent to the username you want the AuthInfo of.
	 * @param promptForCredentialsOnFail - If this is true, the user will be prompted to re-enter
	 * his credentials using authenticateWithMojang(username) if both validating and refreshing the
	 * stored session failed. The default username will be read from the profile file.
	 * @return An AuthInfo object that is used to indicate that this user is signed in, or
	 * null if the authentication failed.
	 */
	public static AuthInfo getSessionUsingProfilesFile(String uuid, boolean promptForCredentialsOnFail) {
		
		// Get file.
		File profileFile = new File("launcher_profiles.json");
		// Without a uuid there is no entry to look up, so the user is prompted exactly as if the
		// file were missing.
		if(uuid == null || !profileFile.exists()) {
			// Prompt to login if the file can't be accessed.
			final AuthInfo authInfo = authenticateWithMojang();
			// storeSessionInfo returns false for a null authInfo, so a cancelled login writes
			// nothing.
			storeSessionInfo(authInfo); // Store new session in file.
			return authInfo;
		}
		
		// Open reader.
		JsonReader reader;
		try {
			reader = new JsonReader(new FileReader(profileFile));
		}
		catch (FileNotFoundException e) {
			// This shouldn't happen because we already checked if the file exists.
			debug("File should exist but doesn't at " + profileFile.getAbsolutePath());
			e.printStackTrace();
			
			// Prompt to login in case the file is not readable, since there are no stored credentials
			// to refresh the session with.
			final AuthInfo authInfo = authenticateWithMojang();
			storeSessionInfo(authInfo); // Store new session in file.
			return authInfo;
		}
		
		// Read json data from file.
		final LinkedHashMap<String, Object> jsonObject = MojangAuthentication.decodeJson(reader);
		if(jsonObject == null) {
			debug("Failed to decode json in file: " + profileFile.getAbsolutePath());
			
			// Prompt to login.
			final AuthInfo authInfo = authenticateWithMojang();
			storeSessionInfo(authInfo); // Store new session in file.
			return authInfo;
		}
		
		// Get and verify required data.
		String username = null;
		String accessToken = null;
		String clientToken = null;
		Boolean legacy = null; // Whether this account uses the new or old(legacy) authentication method.
		Object value;
		// Each value is type-checked before casting, so a malformed file leaves the variable null
		// instead of throwing.
		if((value = jsonObject.get("clientToken")) != null && value instanceof String) {
			// Dashes are stripped on read so requests carry the undashed form. storeSessionInfo
			// adds them back when the token has 32 characters, so the file keeps the dashed form.
			clientToken = ((String) value).replaceAll("\\-", "");
		}
		if((value = jsonObject.get("authenticationDatabase")) != null && value instanceof LinkedHashMap) {
			LinkedHashMap<String, Object> authenticationDatabaseMap = (LinkedHashMap<String, Object>) value;
			// Entries in authenticationDatabase are keyed by the uuid passed in, which must match
			// the key form used in the file.
			if((value = authenticationDatabaseMap.get(uuid)) != null && value instanceof LinkedHashMap) {
				LinkedHashMap<String, Object> profile = (LinkedHashMap<String, Object>) value;
				if((value = profile.get("displayName")) != null && value instanceof String) {
					username = (String) value;
				}
				if((value = profile.get("accessToken")) != null && value instanceof String) {
					accessToken = (String) value;
				}
				if((value = profile.get("legacy")) != null && value instanceof Boolean) {
					legacy = (Boolean) value;
				}
			}
		}
		
		// Validate login or refresh it.
		if(clientToken != null && accessToken != null) {
			// The stored session is reused only if it validates and a display name was found.
			// Otherwise a refresh is tried, which also supplies the name.
			if(MojangAuthentication.validateSession(clientToken, accessToken) && username != null) {
				return new AuthInfo(username, uuid, accessToken, clientToken, legacy);
			}
			else { // Session is invalid or username is unknown.
				// A refresh gives a new accessToken, so the result is written back to the file so
				// the next run can validate it.
				final AuthInfo refreshAuthInfo = MojangAuthentication.refreshSession(clientToken, accessToken);
				if(refreshAuthInfo != null) { // Session successfully refreshed.
					storeSessionInfo(refreshAuthInfo); // Store refreshed session in file.
					return refreshAuthInfo;
				}
				// The session refresh failed, likely because the accesstoken and clienttoken arent
				// valid anymore.
			}
		}
		// Either the session didn't exist yet or the clienttoken or accesstoken are invalid.
		
		// Prompt to login if enabled.
		if(promptForCredentialsOnFail) { 
			// The name found in the file, if any, pre-fills the prompt; on a first login it is
			// empty.
			final AuthInfo authInfo = authenticateWithMojang(username == null ? "" : username);
			storeSessionInfo(authInfo); // Store new session in file.
			return authInfo;
		}
		
		// Prompting for credentials is disabled.
		return null;
	}
	
	/**
	 * Store the session data in the launcher_profiles.json file so the Minecraft launcher will be able
	 * to launch with the specified username.
	 * This functions overwrites authentication information if one already exists for the given uuid.
	 * @param authInfo - The session that needs to be stored.
	 * @return True if the session was stored succesfully.
	 */
	@SuppressWarnings("unchecked")
	private static boolean storeSessionInfo(AuthInfo authInfo) {
		// Return if authInfo is not given.
		if(authInfo == null) {
			return false;
		}
		
		File profileFile = new File("launcher_profiles.json");
		try {
			
			// Create file if it doesn't exist.
			if(!profileFile.exists() && !profileFile.createNewFile()) {
				debug("Unable to create file: " + profileFile.getAbsolutePath());
				return false;
			}
			
			// Read json data from file. A new, empty file holds no data yet.
			final LinkedHashMap<String, Object> jsonObject = (profileFile.length() == 0)
					? new LinkedHashMap<String, Object>() : decodeJson(new JsonReader(new FileReader(profileFile)));
			// A file that cannot be decoded is left untouched rather than overwritten, which keeps
			// unrelated launcher data intact.
			if(jsonObject == null) {
				debug("Failed to decode json in file: " + profileFile.getAbsolutePath());
				return false;
			}
			
			// Set the stored clientToken to the AuthInfo clientToken (pre-existing clientToken has been read at
			// this point).
			String dashedClientToken = authInfo.clientToken;
			// Converts a 32-character undashed token to the 8-4-4-4-12 form. For example
			// "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef".
			// Any other length, or a token that already has dashes, is stored unchanged.
			if(!dashedClientToken.contains("-") && dashedClientToken.length() == 32) {
				// Add dashes if they are not present.
				dashedClientToken = dashedClientToken.substring(0, 8) + "-" + dashedClientToken.substring(8, 12) + "-"
						+ dashedClientToken.substring(12, 16) + "-" + dashedClientToken.substring(16, 20) + "-"
						+ dashedClientToken.substring(20, 32);
			}
			// This replaces the top-level clientToken shared by every stored profile, not just the
			// one for this uuid.
			jsonObject.put("clientToken", dashedClientToken);
			
			// Get or add the authentication database map.
			LinkedHashMap<String, Object> authenticationDatabase;
			Object authenticationDatabaseRaw = jsonObject.get("authenticationDatabase");
			// A missing or non-object value is replaced by a new empty map, discarding whatever
			// was there.
			if(authenticationDatabaseRaw == null || !(authenticationDatabaseRaw instanceof LinkedHashMap<?, ?>)) {
				// "authenticationDatabase" does not exist or isn't a map.
				// Add authDb to Json since it doesn't exist yet.
				authenticationDatabase = new LinkedHashMap<String, Object>();
				jsonObject.put("authenticationDatabase", authenticationDatabase);
			}
			else {
				authenticationDatabase = (LinkedHashMap<String, Object>) authenticationDatabaseRaw;
			}
			
			// Get or add the authentication entry for the given uuid.
			LinkedHashMap<String, Object> profile;
			// The key is the uuid exactly as given in authInfo, which is normally undashed; the
			// dashed form goes only into the "uuid" field.
			Object profileRaw = authenticationDatabase.get(authInfo.uuid);
			if(profileRaw == null || !(profileRaw instanceof LinkedHashMap)) {
				// Entry does not exist or isn't a map.
				// Add entry to authenticationDatabase since it doesn't exist yet.
				profile = new LinkedHashMap<String, Object>();
				authenticationDatabase.put(authInfo.uuid, profile);
			}
			else {
				profile = (LinkedHashMap<String, Object>) profileRaw;
			}
			
			// Set the profile name to the AuthInfo username.
			if(authInfo.username != null && !authInfo.username.isEmpty()) {
				profile.put("displayName", authInfo.username);
			}
			
			// Set the profile accessToken to the AuthInfo accessToken.
			if(authInfo.accessToken != null && !authInfo.accessToken.isEmpty()) {
				profile.put("accessToken", authInfo.accessToken);
			}
			
			// Set the uuid (in dashed form) to the AuthInfo uuid.
			if(authInfo.uuid != null && !authInfo.uuid.isEmpty()) {
				String dashedUuid = authInfo.uuid;
				if(!dashedUuid.contains("-") && dashedUuid.length() == 32) {
					// Add dashes if they are not present.
					dashedUuid = dashedUuid.substring(0, 8) + "-" + dashedUuid.substring(8, 12) + "-"
							+ dashedUuid.substring(12, 16) + "-" + dashedUuid.substring(16, 20) + "-"
							+ dashedUuid.substring(20, 32);
				}
				profile.put("uuid", dashedUuid);
			}
			
			// Set the legacy username to the username if the profile is a legacy profile.
			if(authInfo.username != null && !authInfo.username.isEmpty() && authInfo.legacy != null && authInfo.legacy) {
				profile.put("username", authInfo.username);
			}
			
			// Write json data to file.
			final JsonWriter jsonWriter = new JsonWriter(new FileWriter(profileFile));
			// Two-space indent keeps the file readable. It changes formatting only, not the data.
			jsonWriter.setIndent("  ");
			encodeJson(jsonObject, jsonWriter);
			jsonWriter.flush();
			// Closing the writer also closes the FileWriter, so the file handle is released before
			// returning.
			jsonWriter.close();
			
			return true;
		}
		catch(IOException e) {
			debug("Failed to write AuthInfo (failed to encode json) to file: " + profileFile.getAbsolutePath());
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Encode a LinkedHashMap<String, Object> as json to a JsonWriter.
	 * @param jsonData - The LinkedHashMap containing the data to encode.
	 * @param writer - The JsonWriter to pass the data to.
	 * @throws IOException - When the encoding failed due to IO problems.
	 */
	private static void encodeJson(LinkedHashMap<String, Object> jsonData, JsonWriter writer) throws IOException {
		encodeJsonObject(jsonData, writer);
	}
	
	/**
	 * Encode a LinkedHashMap<String, Object> as a json object to a JsonWriter.
	 * @param jsonData - The LinkedHashMap containing the data to encode.
	 * @param writer - The JsonWriter to pass the data to.
	 * @throws IOException - When the encoding failed due to IO problems.
	 */
	private static void encodeJsonObject(LinkedHashMap<String, Object> jsonData, JsonWriter writer) throws IOException {
		writer.beginObject();
		// LinkedHashMap keeps insertion order, so keys that already existed are written in their
		// original order.
		for(Map.Entry<String, Object> entry : jsonData.entrySet()) {
			writer.name(entry.getKey());
			Object val = entry.getValue();
			if(val == null) {
				writer.nullValue();
			}
			else if(val instanceof LinkedHashMap) {
				encodeJsonObject((LinkedHashMap<String, Object>) val, writer);
			}
			else if(val instanceof ArrayList) {
				encodeJsonArray((ArrayList<Object>) val, writer);
			}
			else if(val instanceof Long) {
				writer.value((Long) val);
			}
			else if(val instanceof Double) {
				writer.value((Double) val);
			}
			else if(val instanceof Number) {
				writer.value((Number) val);
			}
			else if(val instanceof String) {
				writer.value((String) val);
			}
			else if(val instanceof Boolean) {
				writer.value((Boolean) val);
			}
			else {
				debug("Unsupported class found while encoding: " + val.getClass().getName());
			}
		}
		writer.endObject();
	}
	
	/**
	 * Encode a ArrayList<Object> as a json array to a JsonWriter.
	 * @param jsonData - The ArrayList containing the data to encode.
	 * @param writer - The JsonWriter to pass the data to.
	 * @throws IOException - When the encoding failed due to IO problems.
	 */
	private static void encodeJsonArray(ArrayList<Object> jsonData, JsonWriter writer) throws IOException {
		writer.beginArray();
		// Array elements are handled with the same type rules as object values.
		for(Object val : jsonData) {
			if(val == null) {
				writer.nullValue();
			}
			else if(val instanceof LinkedHashMap) {
				encodeJsonObject((LinkedHashMap<String, Object>) val, writer);
			}
			else if(val instanceof ArrayList) {
				encodeJsonArray((ArrayList<Object>) val, writer);
			}
			else if(val instanceof Long) {
				writer.value((Long) val);
			}
			else if(val instanceof Double) {
				writer.value((Double) val);
			}
			else if(val instanceof Number) {
				writer.value((Number) val);
			}
			else if(val instanceof String) {
				writer.value((String) val);
			}
			else if(val instanceof Boolean) {
				writer.value((Boolean) val);
			}
			else {
				debug("Unsupported class found while encoding: " + val.getClass().getName());
			}
		}
		writer.endArray();
	}
	
	/**
	 * Debug messages go to standard output with the class name as prefix. Callers hide the
	 * accessToken in what they pass here.
	 */
	private static void debug(String message) {
		System.out.println("[" + MojangAuthentication.class.getName() + "] " + message);
	}
	
}
