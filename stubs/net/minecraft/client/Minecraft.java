// Stand-in for the Minecraft 1.16 client (stubs/): the client's state and the part of its loop
// that the mod rests on. The game, its server, the renderer and the sound are not rebuilt.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client. */
public class Minecraft {

	private static final Minecraft instance = new Minecraft();

	/** The session, as the launcher gives it. */
	public Session field_71449_j = new Session("Player", "00000000000000000000000000000000", "0", "legacy");

	public final GameSettings field_71474_y = new GameSettings();
	public final IngameGui field_71456_v = new IngameGui();
	public final MouseHelper field_71417_B = new MouseHelper();
	private final MainWindow window = new MainWindow();
	private final LanguageManager languageManager = new LanguageManager();

	/** The world and the player in it, null while none is loaded. */
	public ClientWorld field_71441_e = null;
	public ClientPlayerEntity field_71439_g = null;

	/** The open screen, null while playing. */
	public Screen field_71462_r = null;

	/** The server that is joined or being joined, or null. */
	public ServerData currentServerData = null;

	/** Tasks for the client thread. */
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

	/** Returns the client. */
	public static Minecraft func_71410_x() {
		return instance;
	}

	public Session func_110432_I() {
		return this.field_71449_j;
	}

	public ServerData func_147104_D() {
		return this.currentServerData;
	}

	public MainWindow func_228018_at_() {
		return this.window;
	}

	public LanguageManager func_135016_M() {
		return this.languageManager;
	}

	/**
	 * Opens a screen, or closes the open one if null. Handlers of the GuiOpenEvent can replace the
	 * screen or cancel the opening. A screen releases the mouse; closing grabs it.
	 */
	public void func_147108_a(Screen screen) {
		// With no world loaded, a null screen stays null here; the game opens the title screen
		// instead.
		GuiOpenEvent event = new GuiOpenEvent(screen);
		if(MinecraftForge.EVENT_BUS.post(event)) {
			return;
		}
		screen = event.getGui();
		if(this.field_71462_r != null && this.field_71462_r != screen) {
			this.field_71462_r.func_231164_f_();
		}
		this.field_71462_r = screen;
		if(screen != null) {
			this.field_71417_B.func_198032_j();
			screen.func_231158_b_(this, this.window.width, this.window.height);
			MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent(screen, screen.field_230710_m_));
		}
		else {
			this.field_71417_B.func_198034_i();
		}
	}

	/** Queues a task for the client thread. */
	public void func_213167_f(Runnable task) {
		this.tasks.add(task);
	}

	/** Runs the queued tasks, as the client's loop does every frame. */
	public void runQueuedTasks() {
		Runnable task;
		while((task = this.tasks.poll()) != null) {
			task.run();
		}
	}

	/** Leaves the world: the player logs out, and world, player and current server are cleared. */
	public void func_213254_o() {
		if(this.field_71439_g != null) {
			MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent());
		}
		this.field_71441_e = null;
		this.field_71439_g = null;
		this.currentServerData = null;
	}

}
