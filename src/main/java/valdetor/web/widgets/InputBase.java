/*
 * Holds the state shared by input widgets: a string value, its default, an editable flag and a
 * post flag. The request parameter name is derived from the component name. post copies that
 * parameter into the value and falls back to the default when the result is blank. The numeric
 * accessors parse that same string.
 */
package valdetor.web.widgets;

import java.math.BigDecimal;

import valdetor.math.BDMath;
import valdetor.util.NString;

public abstract class InputBase extends Component
{
	String strValue;
	String strDefaultValue;
	boolean bEditable = true;
	String strInputNameSuffix = "";
	boolean bDidHavePost = false;

	public String getInputName()
	{
		String inputName = null;

		if( getName() != null )
		{
			// For example, name qty with suffix _2 gives TF_qty_2; with no name there is no input
			// name, and post reads nothing.
			inputName = "TF_" + getName() + strInputNameSuffix;
		}

		return inputName;
	}

	public void setInputNameSuffix(String suffix)
	{
		strInputNameSuffix = suffix;
	}

	@Override
	public String getNameAttributeSetter()
	{
		String setter = "";
		// The attribute is written only when strNameP is non-blank, but its value is the prefixed
		// input name, which matches what post reads.
		if( !NString.blank(strNameP) )
		{
			setter = "name=\"" + getInputName() + "\"";
		}
		return setter;
	}

	@Override
	public void post(PageContext pc)
	{
		if( getInputName() != null )
		{
			String value = pc.getParameter(getInputName());
			if( value != null )
			{
				strValue = value;
				bDidHavePost = true;
			}

			// This also runs when the parameter was absent, so a blank value left by setValue is
			// replaced by the default too.
			if( isBlank() )
			{
				strValue = strDefaultValue;
			}
		}
	}

	public boolean didHavePost()
	{
		return bDidHavePost;
	}

	public void setDidHavePost(boolean bPost)
	{
		bDidHavePost = bPost;
	}

	public boolean isBlank()
	{
		return NString.blank(strValue);
	}

	public boolean isEditable()
	{
		return bEditable && !NString.blank(getName());
	}

	public void setEditable(boolean editable)
	{
		bEditable = editable;
	}

	public int intValue()
	{
		return valdetor.math.Integer.parse(strValue);
	}

	public int intValue(int defaultValue)
	{
		if( NString.blank(strValue) )
		{
			return defaultValue;
		}
		else
		{
			return valdetor.math.Integer.parse(strValue);
		}
	}

	public String stringValue()
	{
		return strValue;
	}

	public BigDecimal bdValue()
	{
		return BDMath.convert(strValue);
	}

	public void setValue(String value)
	{
		strValue = value;
	}

	@Override
	public Form getForm()
	{
		Form frm = null;

		// Walks up the parent chain and returns the nearest enclosing Form, or null if there is
		// none.
		Component c = getParent();
		while( c != null )
		{
			if( c instanceof Form )
			{
				frm = (Form)c;
				break;
			}

			c = c.getParent();
		}

		return frm;
	}
}
