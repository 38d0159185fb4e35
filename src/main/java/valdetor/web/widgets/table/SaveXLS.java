/*
 * Gives the client-side script that calls ntableXLSPrint with the clicked element and returns
 * false to cancel the element's default action.
 */
package valdetor.web.widgets.table;

import valdetor.web.widgets.IScript;

//------------------------------------------------------------------------------
/**
 * Triggers the XLS export of the Table. 
 */
//------------------------------------------------------------------------------
public class SaveXLS implements IScript {
	public String getScript() {
		return "ntableXLSPrint(this);return false;";
	}
}
