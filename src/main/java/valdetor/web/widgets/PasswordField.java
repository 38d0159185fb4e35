/*
 * Text input whose type is set to password in every constructor; the named forms also make it
 * editable and give it the ntextfield CSS class.
 */
package valdetor.web.widgets;

public class PasswordField extends TextField
{
	public PasswordField()
	{
		this.strInputType = "password";
	}
	public PasswordField(String strName)
	{
		this.strInputType = "password";
		super.setName(strName);
		super.setEditable(true);
		super.setCSSClass("ntextfield");
	}
	public PasswordField(String strName, String strValue)
	{
		this.strInputType = "password";
		super.setName(strName);
		super.setValue(strValue);
		super.setEditable(true);
		super.setCSSClass("ntextfield");
	}
}
