package valdetor.xml.io;

/**
 * A document that cannot be read.
 */
public class XMLException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XMLException(String strMessage)
	{
		super(strMessage);
	}
}
