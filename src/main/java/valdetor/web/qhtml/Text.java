/*
 * Bare text with no surrounding tag, used for table cells. Ints are stored as decimal strings, and
 * dates are formatted by DateUtil.getDatabaseStandard.
 */
package valdetor.web.qhtml;

import java.util.Date;

import valdetor.util.DateUtil;
import valdetor.util.Internet;

public class Text extends Element
{
	
	String str;
	
	public Text(String str)
	{
		this.str = str;
	}

	public Text(int n)
	{
		this.str = "" + n;
	}

	public Text(Date gvnDate)
	{
		this.str = DateUtil.getDatabaseStandard(gvnDate);
	}

	@Override
	public void appendHTML(StringBuilder sb)
	{
		// The output is normalized, but getStringRepresentation returns the raw string, which is
		// what Table.sort compares.
		sb.append(Internet.normalize(str));
	}

	@Override
	public String getStringRepresentation()
	{
		return str;
	}

}
