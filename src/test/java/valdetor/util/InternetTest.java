package valdetor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class InternetTest
{
	@Test
	public void testNormalizeDenormalizeRoundTrip()
	{
		String str = "Tom's <b>\"A&B\"</b>";
		String strNormal = Internet.normalize(str);
		assertEquals("Tom&#39;s &lt;b&gt;&quot;A&amp;B&quot;&lt;/b&gt;", strNormal);
		assertEquals(str, Internet.denormalize(strNormal));
		assertEquals("", Internet.normalize(null));
	}

	@Test
	public void testDenormalizeNumericEntitiesAndStrayAmpersand()
	{
		assertEquals("é€ & x;", Internet.denormalize("&#233;&#x20AC; & x;"));
	}

	@Test
	public void testKillTagsAndUrlDecode()
	{
		assertEquals("a b", Internet.killTags("<p class=\"x\">a <i>b</i></p>"));
		assertEquals("a b/é", Internet.url_decode("a+b%2F%C3%A9"));
	}
}
