package io.github.alrirel.mojangauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import authserver.AuthServer;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MojangAuthenticationTest {

	/** A password that the platform charset of the tests (ISO-8859-1) encodes otherwise than UTF-8. */
	public static final String PASSWORD = "p\u00e4ssw\u00f6rd";

	/**
	 * Relative to the working directory. It is deleted before each test, so no test sees a session
	 * stored by another.
	 */
	static final File profilesFile = new File("launcher_profiles.json");

	private static AuthServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// Tokens live for a minute, long enough to stay valid through each test. start(0) gives
		// tokens that never validate.
		server = start(60000);
	}

	/** Starts an auth server with the account alice and points the library at it. */
	public static AuthServer start(long tokenLifetimeMs) throws IOException {
		AuthServer server = new AuthServer(0, tokenLifetimeMs, "alice:" + PASSWORD, "bob:hunter2");
		// Tests that start their own server leave the property pointing there. useServerAndNoFile
		// points it back before each test.
		System.setProperty("mojangauthentication.authserver", server.getAddress());
		return server;
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void useServerAndNoFile() {
		System.setProperty("mojangauthentication.authserver", server.getAddress());
		profilesFile.delete();
	}

	/** Writes launcher_profiles.json holding one session. */
	public static void storeInFile(AuthInfo authInfo) throws IOException {
		// Values go in unescaped, so they must hold no quote or backslash; hex ids and plain names
		// hold none. The uuid is both the key and a field.
		FileWriter writer = new FileWriter(profilesFile);
		writer.write("{\"clientToken\": \"" + authInfo.clientToken + "\", \"authenticationDatabase\": {\"" + authInfo.uuid + "\": {\"displayName\": \""
				+ authInfo.username + "\", \"accessToken\": \"" + authInfo.accessToken + "\", \"uuid\": \"" + authInfo.uuid + "\"}}}");
		writer.close();
	}

	@Test
	public void authenticateGivesSession() {
		AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		assertEquals("alice", authInfo.username);
		assertTrue(authInfo.uuid.matches("[0-9a-f]{32}"));
		assertFalse(authInfo.legacy);
		assertTrue(MojangAuthentication.validateSession(authInfo.clientToken, authInfo.accessToken));

		// A wrong password gives null rather than an exception.
		assertNull(MojangAuthentication.authenticateWithMojang("alice", "wrong"));
	}

	@Test
	public void authenticateWithAnEmptyFieldSendsNothing() throws IOException {
		// With a backlog of one, a connection from either call waits there, so the accept after
		// the calls still finds it. Only the 300 ms timeout passes the test.
		try(ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("mojangauthentication.authserver", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort());
			assertNull(MojangAuthentication.authenticateWithMojang("alice", ""));
			assertNull(MojangAuthentication.authenticateWithMojang("", PASSWORD));
			socket.setSoTimeout(300);
			socket.accept();
			fail("a request was sent");
		}
		catch(SocketTimeoutException e) {
			// Nothing was sent.
		}
	}

	@Test
	public void errorWithoutBodyIsAFailure() throws IOException {
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		empty.createContext("/", exchange -> {
			// A length of -1 sends no body at all, so the library must read a bodiless error as a
			// failure.
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		empty.start();
		try {
			System.setProperty("mojangauthentication.authserver", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + empty.getAddress().getPort());
			assertFalse(MojangAuthentication.validateSession("client", "token"));
		}
		finally {
			empty.stop(0);
		}
	}

	@Test
	public void refreshReplacesTheToken() {
		AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		AuthInfo refreshed = MojangAuthentication.refreshSession(authInfo.clientToken, authInfo.accessToken);
		assertEquals(authInfo.uuid, refreshed.uuid);
		assertEquals(authInfo.clientToken, refreshed.clientToken);
		assertNotEquals(authInfo.accessToken, refreshed.accessToken);
		assertTrue(MojangAuthentication.validateSession(refreshed.clientToken, refreshed.accessToken));
		// The replaced token neither validates nor refreshes again.
		assertFalse(MojangAuthentication.validateSession(authInfo.clientToken, authInfo.accessToken));
		assertNull(MojangAuthentication.refreshSession(authInfo.clientToken, authInfo.accessToken));
	}

	@Test
	public void invalidateEndsTheSession() {
		AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		assertTrue(MojangAuthentication.invalidateSession(authInfo.clientToken, authInfo.accessToken));
		assertFalse(MojangAuthentication.validateSession(authInfo.clientToken, authInfo.accessToken));
		assertNull(MojangAuthentication.refreshSession(authInfo.clientToken, authInfo.accessToken));
	}

	@Test
	public void signOutEndsEverySessionOfTheAccount() {
		AuthInfo first = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		AuthInfo second = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		AuthInfo other = MojangAuthentication.authenticateWithMojang("bob", "hunter2");
		// A wrong password signs nothing out.
		assertFalse(MojangAuthentication.invalidateAllSessions("alice", "wrong"));
		assertTrue(MojangAuthentication.validateSession(first.clientToken, first.accessToken));

		assertTrue(MojangAuthentication.invalidateAllSessions("alice", PASSWORD));
		assertFalse(MojangAuthentication.validateSession(first.clientToken, first.accessToken));
		assertFalse(MojangAuthentication.validateSession(second.clientToken, second.accessToken));
		// Sign-out is per account: bob keeps his session.
		assertTrue(MojangAuthentication.validateSession(other.clientToken, other.accessToken));
	}

	@Test
	public void storedValidSessionIsReturned() throws IOException {
		AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		storeInFile(authInfo);
		// false means no prompt: a valid stored session comes back as it is.
		AuthInfo stored = MojangAuthentication.getSessionUsingProfilesFile(authInfo.uuid, false);
		assertEquals(authInfo.accessToken, stored.accessToken);
		assertEquals("alice", stored.username);
	}

	@Test
	public void expiredSessionIsRefreshedAndWrittenBack() throws IOException {
		// Every token is expired at once, so the stored one must be refreshed and the file
		// rewritten.
		AuthServer expiring = start(0);
		try {
			AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
			storeInFile(authInfo);
			AuthInfo refreshed = MojangAuthentication.getSessionUsingProfilesFile(authInfo.uuid, false);
			assertNotEquals(authInfo.accessToken, refreshed.accessToken);
			assertTrue(new String(Files.readAllBytes(profilesFile.toPath()), "UTF-8").contains("\"" + refreshed.accessToken + "\""));
		}
		finally {
			expiring.stop();
		}
	}

	@Test
	public void noUsableSessionWithoutPromptGivesNull() throws IOException {
		AuthInfo authInfo = MojangAuthentication.authenticateWithMojang("alice", PASSWORD);
		storeInFile(authInfo);
		MojangAuthentication.invalidateSession(authInfo.clientToken, authInfo.accessToken);
		assertNull(MojangAuthentication.getSessionUsingProfilesFile(authInfo.uuid, false));
	}

	@Test
	public void withoutFileThePromptedSessionIsStoredInANewFile() throws Exception {
		// Started before the call, which waits for the dialog to be answered.
		Thread answer = answerPrompt("alice", PASSWORD);
		// No file exists, so the session must come from the prompt.
		AuthInfo authInfo = MojangAuthentication.getSessionUsingProfilesFile("0123456789abcdef0123456789abcdef", true);
		assertEquals("alice", authInfo.username);
		// The next start finds it there, without a prompt.
		AuthInfo stored = MojangAuthentication.getSessionUsingProfilesFile(authInfo.uuid, false);
		// Interrupted only after the second call. A prompt there would be answered and give a new
		// access token, which fails the assertion instead of hanging.
		answer.interrupt();
		assertEquals(authInfo.accessToken, stored.accessToken);
	}

	@Test
	public void promptGivesSessionUnlessAFieldIsEmpty() throws Exception {
		Thread answer = answerPrompt("bob", "hunter2");
		assertEquals("bob", MojangAuthentication.authenticateWithMojang().username);
		answer.interrupt();

		answer = answerPrompt("bob", "");
		assertNull(MojangAuthentication.authenticateWithMojang("bob"));
		answer.interrupt();
	}

	/**
	 * Answers the credentials dialog as a user would, from another thread: fills in the name and
	 * password and presses Ok. A message that follows is closed with OK. Only windows that were
	 * already showing on the last pass are answered, so that a call left over from an
	 * interrupted answer touches no later dialog.
	 */
	static Thread answerPrompt(String username, String password) {
		Set<Window> seen = new HashSet<>();
		Thread thread = new Thread(() -> {
			try {
				while(true) {
					Thread.sleep(100);
					// Swing components are read and changed only on the event dispatch thread.
					SwingUtilities.invokeAndWait(() -> {
						for(Window window : Window.getWindows()) {
							if(!window.isShowing()) {
								// Forgotten when hidden, so a dialog shown again waits one more
								// pass.
								seen.remove(window);
							}
							// Answered on a pass after it shows: a dialog resets its answer when its shown event comes.
							else if(!seen.add(window)) {
								fill(window, username, password);
							}
						}
					});
				}
			}
			catch(Exception e) {
				// Interrupted: the dialog is answered.
			}
		});
		// A thread that is never interrupted, as when an assertion fails first, can't keep the JVM
		// alive.
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static void fill(Container container, String username, String password) {
		for(Component component : container.getComponents()) {
			// Checked before JTextField because JPasswordField is a subclass of it. The other
			// order would put the name in the password field.
			if(component instanceof JPasswordField) {
				((JPasswordField) component).setText(password);
			}
			else if(component instanceof JTextField) {
				((JTextField) component).setText(username);
			}
			else if(component instanceof AbstractButton && ((AbstractButton) component).getText().equalsIgnoreCase("Ok")) {
				((AbstractButton) component).doClick();
				return;
			}
			else if(component instanceof Container) {
				// Fields and buttons may sit in nested containers.
				fill((Container) component, username, password);
			}
		}
	}

}
