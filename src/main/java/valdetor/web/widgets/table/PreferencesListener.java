/*
 * Listens for the "Save Column Preferences" action and stores the table's current column layout,
 * as produced by getPreferences(), under strKey in the given preference area. Other events and
 * other actions are ignored. A failure to store is logged, not thrown.
 */
package valdetor.web.widgets.table;

import valdetor.pref.IArea;
import valdetor.util.Debug;
import valdetor.web.widgets.Table;
import valdetor.web.widgets.events.ActionEvent;
import valdetor.web.widgets.events.Event;
import valdetor.web.widgets.events.EventListener;

//------------------------------------------------------------------------------
/**
 * An event listener for the preferences.
 */
//------------------------------------------------------------------------------
public class PreferencesListener implements EventListener {
	Table table;
	IArea area;
	String strKey;
	public PreferencesListener(Table table, IArea area, String strKey) {
		this.table = table;
		this.area = area;		
		this.strKey = strKey;
	}
	
	public void processEvent(Event e) {
		if (e instanceof ActionEvent) {
			ActionEvent ae = (ActionEvent)e;
			if (ae.getAction().equals("Save Column Preferences")) {
				
				try {
					this.area.set(strKey, this.table.getColumnModel().getPreferences());
				} catch(Exception ex) {
					Debug.getInstance().log(ex);
				}
			}			
		}
	}
}
