// Stand-in for the Mojang auth server, a sign-in service (stubs/): it is not rebuilt. This plain
// HTTP server on a loopback port answers the five endpoints that MojangAuthentication posts to,
// for the accounts given at its start, with tokens kept in memory.
package authserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthServer {

	/** The lifetime of a token when started from the command line (in milliseconds). */
	private static final long DEFAULT_TOKEN_LIFETIME_MS = 10 * 60 * 1000;

	private final HttpServer server;

	/** How long a token validates after it was handed out (in milliseconds). */
	private final long tokenLifetimeMs;

	/** The password and the profile id of each account, by name. */
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> profileIds = new HashMap<String, String>();

	/** The live tokens: for each access token, its account name, client token and time handed out. */
	private final Map<String, String[]> tokens = new HashMap<String, String[]>();

	/**
	 * Starts the server.
	 *
	 * @param port - The loopback port, or 0 for a free one.
	 * @param tokenLifetimeMs - How long a token validates (in milliseconds).
	 * @param accounts - The accounts, each as "name:password".
	 */
	public AuthServer(int port, long tokenLifetimeMs, String... accounts) throws IOException {
		this.tokenLifetimeMs = tokenLifetimeMs;
		for(String account : accounts) {
			String[] nameAndPassword = account.split(":", 2);
			this.passwords.put(nameAndPassword[0], nameAndPassword[1]);
			this.profileIds.put(nameAndPassword[0], newHexId());
		}
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	/** Returns the base address, for the system property "mojangauthentication.authserver". */
	public String getAddress() {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
	}

	/**
	 * The method is not checked, so a request of any method with a JSON body is answered. The
	 * Mojang service takes these endpoints by POST only.
	 */
	private void handle(HttpExchange exchange) throws IOException {
		String response;
		try {
			JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			synchronized(this) {
				response = this.answer(exchange.getRequestURI().getPath(), request);
			}
		}
		catch(RuntimeException e) { // Not a JSON object, or a field missing.
			response = null;
		}
		if(response == null) {
			response = "{\"error\":\"ForbiddenOperationException\",\"errorMessage\":\"Invalid credentials or token.\"}";
			exchange.sendResponseHeaders(403, 0);
		}
		else if(response.isEmpty()) {
			exchange.sendResponseHeaders(204, -1);
		}
		else {
			exchange.sendResponseHeaders(200, 0);
		}
		OutputStream body = exchange.getResponseBody();
		body.write(response.getBytes(StandardCharsets.UTF_8));
		body.close();
	}

	/**
	 * Answers a request.
	 *
	 * @return The response body on one line, "" for 204 No Content, or null for 403 Forbidden.
	 */
	private String answer(String path, JsonObject request) {
		if(path.equals("/authenticate") || path.equals("/signout")) {
			String name = request.get("username").getAsString();
			if(!request.get("password").getAsString().equals(this.passwords.get(name))) {
				return null;
			}
			if(path.equals("/signout")) {
				this.tokens.values().removeIf(token -> token[0].equals(name));
				return "";
			}
			JsonElement clientToken = request.get("clientToken");
			return this.handOut(name, (clientToken == null ? newHexId() : clientToken.getAsString()));
		}
		String accessToken = request.get("accessToken").getAsString();
		String[] token = this.tokens.get(accessToken);
		boolean isKnown = (token != null && token[1].equals(request.get("clientToken").getAsString()));
		switch(path) {
			case "/validate":
				return (isKnown && System.currentTimeMillis() - Long.parseLong(token[2]) < this.tokenLifetimeMs ? "" : null);
			case "/refresh": // An expired token may be refreshed too; a replaced or invalidated one may not.
				if(!isKnown) {
					return null;
				}
				this.tokens.remove(accessToken);
				return this.handOut(token[0], token[1]);
			case "/invalidate":
				if(isKnown) {
					this.tokens.remove(accessToken);
				}
				return "";
			default:
				return null;
		}
	}

	/** Hands out a new access token for an account and returns the response that holds it. */
	private String handOut(String name, String clientToken) {
		String accessToken = newHexId();
		this.tokens.put(accessToken, new String[]{name, clientToken, Long.toString(System.currentTimeMillis())});
		JsonObject profile = new JsonObject();
		profile.addProperty("id", this.profileIds.get(name));
		profile.addProperty("name", name);
		JsonObject response = new JsonObject();
		response.addProperty("accessToken", accessToken);
		response.addProperty("clientToken", clientToken);
		response.add("selectedProfile", profile);
		return response.toString();
	}

	/** Returns a new random id of 32 hex digits. */
	private static String newHexId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Starts the server for tries.
	 *
	 * @param args - The port, then the accounts, each as "name:password".
	 */
	public static void main(String[] args) throws IOException {
		String[] accounts = new String[args.length - 1];
		System.arraycopy(args, 1, accounts, 0, accounts.length);
		AuthServer server = new AuthServer(Integer.parseInt(args[0]), DEFAULT_TOKEN_LIFETIME_MS, accounts);
		System.out.println("Auth server stand-in at " + server.getAddress() + " for " + accounts.length + " account(s)");
	}

}
