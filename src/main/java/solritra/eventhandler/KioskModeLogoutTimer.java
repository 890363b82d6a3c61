package solritra.eventhandler;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import solritra.gui.screen.TimeoutWarningScreen;

/**
 * This class is used to show a timeout warning after the player did not move, rotate or move the mouse
 * for a certain amount of time. The warning lets the player continue playing or logs the player out.
 */
public class KioskModeLogoutTimer {

	/** The timeout before the timeout popup is shown (in milliseconds). */
	private static final int INPUT_TIMEOUT_MS = 60 * 1000; // 60 seconds

	/** The timeout before the player is logged out when the popup is shown (in milliseconds). */
	private static final int POPUP_TIMEOUT_MS = 15 * 1000; // 15 seconds

	/** The initial delay and interval (in milliseconds) of the activity checks. */
	private static final long ACTIVITY_CHECK_UPDATE_INITIAL_DELAY_MS = 1000;
	/**
	 * Checks run once a second, so the popup appears between 60 and 61 seconds after the last
	 * activity.
	 */
	private static final long ACTIVITY_CHECK_UPDATE_INTERVAL_MS = 1000;

	/** The min distance the mouse has to move in pixels before it counts as activity (based on pythagoras). */
	private static final double MOUSE_ACTIVITY_MOVEMENT_THRESHOLD = 5.0;
	/**
	 * Comparing squared distances avoids a square root. The threshold 5 gives 25, so a move of (3,
	 * 4) gives 9 + 16 = 25 and counts.
	 */
	private static final double MOUSE_ACTIVITY_MOVEMENT_THRESHOLD_SQUARE = MOUSE_ACTIVITY_MOVEMENT_THRESHOLD * MOUSE_ACTIVITY_MOVEMENT_THRESHOLD;

	/**
	 * The timer that checks for player activity at a certain interval.
	 * Set to null while no world is loaded.
	 */
	private Timer timer = null;

	/** The time stamp (in milliseconds) when the user last showed activity. */
	private long lastInteractionMs;

	/** The player's last recorded properties. Used to check for player activity. */
	private float lastRotationPitch = 0;
	private float lastRotationYaw = 0;
	private boolean hasBeenActivitySinceTimeoutPopup = false; // Prevents showing a timeout popup before any activity was logged.

	/** The position of the mouse the last time it was checked. */
	private double lastMouseX = 0;
	private double lastMouseY = 0;

	/** The value of MouseHelper's isMouseGrabbed the last time it was checked. */
	private boolean lastMouseGrabbed = false;

	@SubscribeEvent
	public void openGui(GuiOpenEvent event) {

		// Stop the timer if it is running while not on a world.
		if(this.timer != null && Minecraft.func_71410_x().field_71441_e == null) {
			this.timer.cancel();
			this.timer = null;
			return;
		}

		// Create a timer if one is not present yet, the current world is not null and it isn't the timeout warning gui.
		if(this.timer == null && Minecraft.func_71410_x().field_71441_e != null && !(event.getGui() instanceof TimeoutWarningScreen)) {

			// Start a timer that will be ready to check for player input.
			this.lastInteractionMs = System.currentTimeMillis();
			// A daemon timer, so this thread never keeps the JVM running.
			this.timer = new Timer(true);
			this.timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// The timer thread only queues the check. onInterrupt runs on the client's
					// main thread.
					Minecraft.func_71410_x().func_213167_f(() -> KioskModeLogoutTimer.this.onInterrupt());
				}
			}, ACTIVITY_CHECK_UPDATE_INITIAL_DELAY_MS, ACTIVITY_CHECK_UPDATE_INTERVAL_MS);
		}
	}

	private void onInterrupt() {

		// Storage of useful objects.
		final Minecraft mc = Minecraft.func_71410_x();
		final ClientPlayerEntity player = mc.field_71439_g;

		// If the player is null, cancel self and reset variables.
		if(player == null) {
			// The player is gone, so stop checking. The next timer starts with the activity flag
			// cleared. A check queued before leaving the world may find the timer already gone.
			if(this.timer != null) {
				this.timer.cancel();
			}
			this.timer = null;
			this.hasBeenActivitySinceTimeoutPopup = false;
			return;
		}

		// Compare the player's mouse properties with previously recorded properties.
		boolean mouseActivity = false;
		final double mouseX = mc.field_71417_B.func_198024_e();
		final double mouseY = mc.field_71417_B.func_198026_f();
		// A grab change counts as activity. The position is still recorded below, so the next
		// check compares against where the cursor is now.
		if(mc.field_71417_B.func_198035_h() != this.lastMouseGrabbed) { // Mouse grab status change. Report as (pseudo) activity.
			this.lastMouseGrabbed = mc.field_71417_B.func_198035_h();
			mouseActivity = true;
		}
		else if(!mc.field_71417_B.func_198035_h()) { // Mouse is not grabbed. Player might be moving the mouse by hand. Count movement in pixels.
			double distX = mouseX - this.lastMouseX;
			double distY = mouseY - this.lastMouseY;
			// This only applies while the cursor is free. While it is grabbed, looking around
			// shows up as a rotation change instead.
			mouseActivity = (distX * distX) + (distY * distY) >= MOUSE_ACTIVITY_MOVEMENT_THRESHOLD_SQUARE;
		}
		this.lastMouseX = mouseX;
		this.lastMouseY = mouseY;

		// Check if the mouse was used or the player has moved or rotated.
		if(mouseActivity
				|| player.func_226277_ct_() != player.field_70142_S
				|| player.func_226278_cu_() != player.field_70137_T
				|| player.func_226281_cx_() != player.field_70136_U
				|| player.field_70125_A != this.lastRotationPitch
				|| player.field_70177_z != this.lastRotationYaw) {

			// Update the timestamp. Ignore all the rest and wait for the next check.
			this.lastInteractionMs = System.currentTimeMillis();
			this.hasBeenActivitySinceTimeoutPopup = true;
			this.lastRotationPitch = player.field_70125_A;
			this.lastRotationYaw = player.field_70177_z;
			return;
		}

		// Player did not move or interact. Verify if timeout has passed.
		if(System.currentTimeMillis() - this.lastInteractionMs < INPUT_TIMEOUT_MS || !this.hasBeenActivitySinceTimeoutPopup) {
			return;
		}

		// Player did not interact. Cancel the timer before showing the timeout warning.
		// Closing the popup will cause openGui() to be called to restart the timer.
		this.timer.cancel();
		this.timer = null;

		// Show the timeout warning.
		mc.func_147108_a(new TimeoutWarningScreen(mc.field_71462_r, POPUP_TIMEOUT_MS));
		// Cleared so that the next popup needs fresh activity first.
		this.hasBeenActivitySinceTimeoutPopup = false;
	}

}
