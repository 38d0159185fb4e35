/*
 * Holds the object an event came from, set once at construction.
 */
package valdetor.web.widgets.events;

public class Event {
	Object oSource;
	public Event(Object source){
		this.oSource = source;
	}
	
	public Object getSource(){
		return oSource;
	}
}
