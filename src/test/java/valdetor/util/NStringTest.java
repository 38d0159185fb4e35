package valdetor.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class NStringTest
{
	@Test
	public void testTokenizeKeepsEmptyTokens()
	{
		assertArrayEquals(new String[] { "", "app", "x" }, NString.tokenize("/app/x", "/"));
		assertArrayEquals(new String[] { "x?id=", "ID", "" }, NString.tokenize("x?id=%ID%", "%"));
		assertArrayEquals(new String[] { "a", "", "b" }, NString.tokenize("a;,b", ";,"));
	}

	@Test
	public void testSplitByFirst()
	{
		assertArrayEquals(new String[] { "ajax", "" }, NString.splitByFirst("ajax=", '='));
		assertArrayEquals(new String[] { "flag" }, NString.splitByFirst("flag", '='));
	}

	@Test
	public void testConvertStringToBoolean()
	{
		assertTrue(NString.convertStringToBoolean("Y"));
		assertTrue(NString.convertStringToBoolean("YES"));
		assertTrue(NString.convertStringToBoolean("True"));
		assertTrue(NString.convertStringToBoolean("1"));
		assertFalse(NString.convertStringToBoolean("no"));
		assertFalse(NString.convertStringToBoolean(null));
	}

	@Test
	public void testReplaceIsLiteral()
	{
		assertEquals("go($1)+go($1)", NString.replace("go(.*)+go(.*)", "(.*)", "($1)"));
		assertEquals("255,0,1", NString.removeChars("rgba(255,0,1)", "rgba()"));
	}
}
