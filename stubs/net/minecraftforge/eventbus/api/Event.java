// Stand-in for Forge (stubs/): the base of all events.
package net.minecraftforge.eventbus.api;

/** An event posted on the event bus. A handler can cancel it. */
public class Event {

	private boolean isCanceled = false;

	/**
	 * Unlike Forge, which throws for events not marked cancelable, any event can be cancelled
	 * here.
	 */
	public void setCanceled(boolean cancel) {
		this.isCanceled = cancel;
	}

	public boolean isCanceled() {
		return this.isCanceled;
	}

}
