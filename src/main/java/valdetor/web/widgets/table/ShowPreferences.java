/*
 * Gives the client-side script that calls ntableShowPreferences with the clicked element and
 * returns false to cancel the element's default action.
 */
package valdetor.web.widgets.table;

import valdetor.web.widgets.IScript;

//------------------------------------------------------------------------------
/**
 * Shows the column preferences of the Table. 
 */
//------------------------------------------------------------------------------
public class ShowPreferences implements IScript {
	public String getScript() {
		return "ntableShowPreferences(this);return false;";
	}
}
