/*
 * Click script that runs the find and stops propagation and default handling.
 */
package valdetor.web.widgets;

public class MultiSelect_go implements IScript
{
	@Override
	public String getScript()
	{
		return "event.stopPropagation();goMultiSelectFind();return false;"; 
	}
}
