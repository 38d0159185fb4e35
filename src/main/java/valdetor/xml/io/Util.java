/*
 * Gives this package one static helper that passes entity text straight to Internet.denormalize.
 */
package valdetor.xml.io;

import valdetor.util.Internet;

public class Util
{
	/**
	 * Decodes one entity such as "&amp;" to its character; anything else is returned unchanged.
	 */
	public static String convertXMLToAttributeRawValue(String strEntity)
	{
		return Internet.denormalize(strEntity);
	}
}
