/*
 * Builds Page objects from HTML text and checks the title, the flat list of tagged content, links,
 * page text and differences between two pages. It then runs the main methods of HTMLReader and
 * Page against files in the working folder and inspects what they print.
 */
package valdetor.web.p1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class PageTest
{
	static final String HTML = "<html><head><title>\n Shop&amp;Co\u2122 </title></head><body><h1>Hi</h1>"
		+ "<p>Text <a href=\"a.html\">A</a></p><script>x=1</script><img src=i.png alt=\" Logo \"></body></html>";

	@Test
	public void testAnalysePage() throws Exception
	{
		Page p = new Page(HTML);
		// The title is trimmed and its &amp; decoded, while the trademark sign is dropped; the
		// content list keeps the raw trimmed title text instead.
		assertEquals("Shop&Co", p.getTitle());
		List<String> alTags = new ArrayList<String>();
		for (Content c : p.getContent())
		{
			alTags.add(c.getTagName() + ":" + c.getText());
		}
		assertEquals("[html:, head:, title:Shop&amp;Co\u2122, body:, h1:Hi, p:Text, a:A, script:x=1, img:Logo]",
			alTags.toString());
		assertEquals(List.of("a.html"), p.getAllHREFs());
		// Page text leaves out the script body and the img alt text.
		assertEquals("Shop&Co\nHi Text \nA ", p.getAllText());
		assertEquals("html", p.getPageXML().getNodeName());

		assertEquals(0, p.getDifferences(new Page(HTML)).size());
		// Changing the heading yields one pair, with the changed page's content first and the
		// other page's second.
		List<Content[]> alDiff = new Page(HTML.replace("Hi", "Bye")).getDifferences(p);
		assertEquals(1, alDiff.size());
		assertEquals("Bye", alDiff.get(0)[0].getText());
		assertEquals("Hi", alDiff.get(0)[1].getText());
		assertEquals(0, new Page("").getDifferences(new Page("")).size());
		assertEquals(0, new Page("").countTagsLike("p"));
	}

	@Test
	public void testMainsPrintTreeAndNodes() throws Exception
	{
		File fileError = new File("Error1.html");
		File fileDebug = new File("debug.html");
		// Skips rather than overwrite files of these names; both are deleted and System.out is
		// restored in finally.
		assumeFalse(fileError.exists() || fileDebug.exists());
		PrintStream psOut = System.out;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			Files.writeString(fileError.toPath(), HTMLDocReaderTest.HTML);
			Files.writeString(fileDebug.toPath(), HTMLDocReaderTest.HTML);
			System.setOut(new PrintStream(baos, true, StandardCharsets.UTF_8));
			HTMLReader.main(new String[0]);
			Page.main(new String[0]);
		}
		finally
		{
			System.setOut(psOut);
			fileError.delete();
			fileDebug.delete();
		}
		String str = baos.toString(StandardCharsets.UTF_8);
		assertTrue(str.contains("node: html\n  node: head\n    node: title\n    node: style\n  node: body\n    node: p\n"), str);
		assertTrue(str.contains("\nT\n"), str);
		assertTrue(str.contains("p(id=x) ==> One\n"), str);
	}
}
