/*
 * Checked exception holding only a message; it carries no cause or position.
 */
package valdetor.xml.io;

/**
 * A document that cannot be read.
 */
public class XMLException extends Exception
{
	public XMLException(String strMessage)
	{
		super(strMessage);
	}
}
