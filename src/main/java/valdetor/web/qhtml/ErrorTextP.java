/*
 * Paragraph styled with a red text color; a later setStyle("color", ...) call replaces it.
 */
package valdetor.web.qhtml;

public class ErrorTextP extends TextP
{

	public ErrorTextP(String str)
	{
		super(str);
		setStyle("color", "red");
	}
	
}
