// Stand-in for Forge (stubs/): the event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Calls the registered handlers of each posted event. */
public class EventBus {

	/** The handler methods with the objects they were registered with, in the order of registration. */
	private final List<Object[]> listeners = new CopyOnWriteArrayList<Object[]>();

	/**
	 * Registers every public {@link SubscribeEvent} method of an object.
	 *
	 * @param target - The object that holds the handlers.
	 */
	public void register(Object target) {
		for(Method method : target.getClass().getMethods()) {
			if(method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
				this.listeners.add(new Object[]{target, method});
			}
		}
	}

	/**
	 * Calls each handler whose parameter type the event is an instance of.
	 *
	 * @param event - The event.
	 * @return True if the event was cancelled.
	 */
	public boolean post(Event event) {
		// Unlike Forge, handlers run in registration order, not by priority, and still run after
		// cancellation.
		for(Object[] listener : this.listeners) {
			Method method = (Method) listener[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener[0], event);
				}
				catch(InvocationTargetException e) {
					if(e.getCause() instanceof RuntimeException) {
						throw (RuntimeException) e.getCause();
					}
					throw new RuntimeException(e.getCause());
				}
				catch(IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event.isCanceled();
	}

}
