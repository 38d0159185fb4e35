/*
 * Asks a bare Page for a bundled icon through its GetFile query and checks that SVG text comes
 * back as image/svg+xml.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ClientFilesTest
{
	@Test
	public void testIconsAreAnsweredThroughGetFile() throws Exception
	{
		TestHttp http = new TestHttp("GetFile=EYE_HIDE.svg");
		new Page().service(http.context());
		assertEquals("image/svg+xml", http.strContentType);
		assertTrue(http.text().startsWith("<svg"));
	}
}
