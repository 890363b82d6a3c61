package solritra.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

/**
 * A gui screen that is shown to the player when he or she is about to time out due to inactivity.
 * Logs the player out when the timeout passes, unless the player chooses to continue.
 */
public class TimeoutWarningScreen extends Screen {

	/** The gui to return to when this screen closes. */
	private final Screen previousGuiScreen;

	/**
	 * The timer (scheduled at a 1 second interval).
	 * Set to null when it was cancelled.
	 */
	private Timer timer = new Timer(true);

	/** The text of the logout button. */
	private final String logoutBtnText = "Logout / New player";

	/** The logout button (used to update its label). */
	private Button logoutBtn;

	/**
	 * Constructor.
	 *
	 * @param previousGuiScreen - The previous GUI.
	 * @param timeout - The time in milliseconds before the logout button is pushed automatically.
	 */
	public TimeoutWarningScreen(Screen previousGuiScreen, int timeout) {
		// No title. The warning text is drawn in the render method instead.
		super(new StringTextComponent(""));
		this.previousGuiScreen = previousGuiScreen;

		// Set the timeout time.
		final long timeoutTime = System.currentTimeMillis() + timeout;

		// Start the timer (1 second interval).
		this.timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Ticks may already be queued when the timer is cancelled. The null check below
				// keeps them from acting.
				Minecraft.func_71410_x().func_213167_f(() -> { // Run on the main thread.

					// Verify that the timer is still running.
					if(TimeoutWarningScreen.this.timer == null) {
						return;
					}

					// Handle the timeout or update the timer display.
					long currentTime = System.currentTimeMillis();
					// The deadline is absolute, so a late tick still logs out once the time has
					// passed.
					if(currentTime >= timeoutTime) {
						TimeoutWarningScreen.this.handleTimeout();
					}
					else {
						// Integer division truncates, so 9 500 ms remaining shows "(9)".
						TimeoutWarningScreen.this.logoutBtn.func_238482_a_(new StringTextComponent(logoutBtnText + String.format(" (%d)", ((timeoutTime - currentTime) / 1000))));
					}
				});
			}
		}, 0, 1000); // No initial delay, repeat every 1000 ms (1 sec).
	}

	/**
	 * Adds the buttons to continue playing or log out.
	 */
	@Override
	public void func_231160_c_() {

		// Add buttons.
		int btnWidth = 150;
		int btnHeight = 20;
		int btnSpacing = 10;
		this.func_230480_a_(new Button(
				(field_230708_k_ / 2) - btnWidth - (btnSpacing / 2), // x
				(field_230709_l_ / 2), // y
				btnWidth, // widthIn
				btnHeight, // heightIn
				new StringTextComponent("Continue"), // displayString
				button -> { // onPress
					// The timer is cancelled before returning, so no queued tick can log out
					// afterwards.
					TimeoutWarningScreen.this.cancelTimer();
					Minecraft.func_71410_x().func_147108_a(TimeoutWarningScreen.this.previousGuiScreen);
				}
		));
		// Kept so that the timer can update the countdown label.
		this.logoutBtn = this.func_230480_a_(new Button(
				(field_230708_k_ / 2) + (btnSpacing / 2),
				(field_230709_l_ / 2),
				btnWidth,
				btnHeight,
				new StringTextComponent(this.logoutBtnText),
				button -> TimeoutWarningScreen.this.handleTimeout()
		));
	}

	/**
	 * Handles the timeout by stopping the timer and logging the player out.
	 * Can be called by pushing the logout button or when the timeout time has passed.
	 */
	private void handleTimeout() {

		// Stop the timer and set it to null.
		this.timer.cancel();
		// Null tells queued ticks and cancelTimer that the timer has stopped.
		this.timer = null;

		// Log the player out by executing the logout command.
		ClientPlayerEntity player = this.field_230706_i_.field_71439_g;
		// /logout is only sent when a player exists. The previous screen is restored either way.
		if(player != null) {
			player.func_71165_d("/logout");
		}
		this.field_230706_i_.func_147108_a(this.previousGuiScreen);
	}

	/**
	 * Stops the timer when this screen is closed in any way, also with the Escape key, so that no
	 * tick logs out afterwards.
	 */
	@Override
	public void func_231164_f_() {
		this.cancelTimer();
	}

	/** Cancels the timer and sets it to null if it is not null already. */
	private void cancelTimer() {
		if(this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// Drawn first so that the labels and buttons appear on top of the dark background.
		this.func_230446_a_(matrixStack); // Makes background darker
		// The two lines sit at centre - 25 and centre - 15, above the buttons at the centre.
		int offset = (this.field_230709_l_ / 2) - 25;

		// Draw the warning labels.
		func_238471_a_(matrixStack, this.field_230712_o_, "You are about to be logged out due to inactivity.", this.field_230708_k_ / 2, offset, 0xFFFFFF);
		offset += 10;
		func_238471_a_(matrixStack, this.field_230712_o_, "Click to continue playing.", this.field_230708_k_ / 2, offset, 0xFFFFFF);

		// Draw the buttons.
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
	}

}
