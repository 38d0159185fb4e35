/*
 * Click script that accepts the selection and stops propagation and default handling.
 */
package valdetor.web.widgets;

public class MultiSelect_ok implements IScript
{
	@Override
	public String getScript()
	{
		return "event.stopPropagation();okMultiSelectAccept();return false;"; 
	}
}
