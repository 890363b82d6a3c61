package solritra;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.world.ClientWorld;

import solritra.gui.screen.TimeoutWarningScreen;

/** Drives the stand-in client as a player and the client's loop would. */
public class Client {

	public static final Minecraft mc = Minecraft.func_71410_x();

	/** Returns the labels of the open screen's buttons. */
	public static List<String> buttons() {
		List<String> labels = new ArrayList<String>();
		for(Widget widget : mc.field_71462_r.field_230710_m_) {
			labels.add(widget.func_230458_i_().getString());
		}
		return labels;
	}

	/** Presses the open screen's button that has a label. */
	public static void press(String label) {
		((Button) mc.field_71462_r.field_230710_m_.get(buttons().indexOf(label))).func_230930_b_();
	}

	/** Puts a player in a world, with the in-game menu open. */
	public static void enterWorld() {
		mc.field_71441_e = new ClientWorld();
		mc.field_71439_g = new ClientPlayerEntity();
		mc.func_147108_a(new IngameMenuScreen(true));
	}

	/** Runs the client's loop for a time. */
	public static void runFor(long ms) throws InterruptedException {
		// Wall-clock time. Queued tasks run about every 20 ms.
		long end = System.currentTimeMillis() + ms;
		while(System.currentTimeMillis() < end) {
			mc.runQueuedTasks();
			Thread.sleep(20);
		}
	}

	/** Runs the client's loop until the timeout warning opens or a time is up; returns when it opened. */
	public static long runUntilWarning(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while(!(mc.field_71462_r instanceof TimeoutWarningScreen) && System.currentTimeMillis() < end) {
			runFor(20);
		}
		// The time the loop stopped, also when time ran out. Callers check the screen themselves.
		return System.currentTimeMillis();
	}

	/**
	 * With the mod constructed and no activity since entering a world, one activity must open the
	 * timeout warning 60 s later, and not sooner.
	 */
	public static void assertWarningComesAfter(Runnable activity) throws InterruptedException {
		// Constructing the mod here registers its handlers again.
		new Solritra();
		enterWorld();
		// Three idle seconds before the activity.
		runFor(3000);
		long activityTime = System.currentTimeMillis();
		activity.run();
		runFor(1500);
		// The player stands still again: the last tick's position catches up.
		ClientPlayerEntity player = mc.field_71439_g;
		player.field_70142_S = player.posX;
		player.field_70137_T = player.posY;
		player.field_70136_U = player.posZ;
		// 70 s is ten seconds past the expected minute.
		long warningTime = runUntilWarning(70000);
		assertTrue("no warning", mc.field_71462_r instanceof TimeoutWarningScreen);
		// One second of slack below the minute.
		assertTrue("warning too soon", warningTime - activityTime >= 59000);
	}

}
