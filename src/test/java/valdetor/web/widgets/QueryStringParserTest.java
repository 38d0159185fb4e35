/*
 * Checks that QueryStringParser returns its keys sorted, keeps a key with an empty value, drops a
 * pair with no equals sign and splits a pair only at its first equals sign.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class QueryStringParserTest
{
	@Test
	public void testKeysSortedEmptyValueKeptBarePairDropped()
	{
		QueryStringParser qsp = new QueryStringParser("b=2&ajax=&&flag&a=x=y");
		assertArrayEquals(new String[] { "a", "ajax", "b" }, qsp.getKeys());
		assertEquals("", qsp.getValue("ajax"));
		assertEquals("x=y", qsp.getValue("a"));
	}
}
