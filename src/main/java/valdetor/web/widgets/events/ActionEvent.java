/*
 * Event that also carries an action string, fixed at construction alongside the source.
 */
package valdetor.web.widgets.events;

public class ActionEvent extends Event {
	String strAction;
	public ActionEvent(Object source, String Action) {
		super(source);
		this.strAction = Action;
	}
	
	public String getAction(){
		return strAction;
	}
}
