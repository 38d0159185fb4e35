/*
 * Callback type whose single method receives an Event to handle.
 */
package valdetor.web.widgets.events;

public interface EventListener {
	public void processEvent(Event e);
}
