/*
 * Parses HTML snippets with HTMLDocReader into IXMLNode trees and checks names, attributes, text
 * and path lookups. The cases cover a doctype before the root and raw script and style bodies.
 * They also cover unquoted, empty, duplicate and curly-quoted attributes, comments, self-closing
 * tags and text around child tags. Stray text before the first tag is accepted only with the
 * second parse flag.
 */
package valdetor.web.p1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import valdetor.xml.doc.IXMLNode;
import valdetor.xml.io.XMLException;

public class HTMLDocReaderTest
{
	/**
	 * The style and script bodies hold < and '</p>', which must stay text rather than open or
	 * close tags.
	 */
	static final String HTML = "<!DOCTYPE html>\n<html lang=\"en\">\n<head><title>T</title>\n"
		+ "<style>p < b { color: red }</style></head>\n<body class='main'>\n<p id=x>One</p>\n"
		+ "<script>if (a < b) { x = '</p>'; }</script>\n</body>\n</html>\n";

	@Test
	public void testParseString() throws Exception
	{
		IXMLNode n = HTMLDocReader.getInstance().parse(HTML, false);
		assertEquals("html", n.getNodeName());
		assertEquals("en", n.getAttributeValue("lang"));
		assertNull(n.getAttributeValue("dir"));
		assertEquals("T", n.getNodeValueAtPath("head.title"));
		assertEquals("main", n.getNodeAtPath("body").getAttributeValue("class"));
		assertEquals("p < b { color: red }", n.getNodeValueAtPath("head.style"));
		assertEquals("if (a < b) { x = '</p>'; }", n.getNodeValueAtPath("body.script"));
	}

	@Test
	public void testTextAttributesAndLateTopLevelTags() throws Exception
	{
		IXMLNode n = HTMLDocReader.getInstance().parse("<p>One <b>two</b> three"
			+ "<input type=text value=a&amp;b title=\"x&hellip;y\" disabled></input>"
			+ "<a href=x href=y>z</a></p><div>late</div>", false);
		// The root's own value keeps the text on both sides of <b> with its spaces, so two spaces
		// remain between One and three.
		assertEquals("One  three", n.getNodeValue());
		assertEquals("two", n.getNodeValueAtPath("b"));
		IXMLNode nInput = n.getNodeAtPath("input");
		// Attribute keys keep document order. The unquoted &amp; is decoded while the quoted
		// &hellip; stays as written, and a bare attribute reads as an empty string.
		assertEquals("[type, value, title, disabled]", nInput.getAttributeKeys().toString());
		assertEquals("a&b", nInput.getAttributeValue("value"));
		assertEquals("x&hellip;y", nInput.getAttributeValue("title"));
		assertEquals("", nInput.getAttributeValue("disabled"));
		// With a duplicate href the first value is kept, and the div after </p> lands under the
		// root, not in a nested p.
		assertEquals("x", n.getNodeAtPath("a").getAttributeValue("href"));
		assertEquals("late", n.getNodeValueAtPath("div"));
		assertNull(n.getNodeAtPath("p"));
	}

	@Test
	public void testStrictParseRejectsStrayText() throws Exception
	{
		// With false, text before the first tag is an error; with true it is skipped and p becomes
		// the root.
		assertThrows(XMLException.class, () -> HTMLDocReader.getInstance().parse("x<p></p>", false));
		assertEquals("p", HTMLDocReader.getInstance().parse("x<p></p>", true).getNodeName());
	}

	@Test
	public void testQuotesCommentsAndTagEnds() throws Exception
	{
		// Curly quotes delimit the title value, and the comment between One and Two adds nothing
		// to the text.
		IXMLNode n = HTMLDocReader.getInstance().parse("<body><p title=\u201ca b\u201d>One<!-- c -->Two</p>\n<a href=#>Top</a>"
			+ "<input disabled /><b>B</b><input checked/><i>I</i><u title=>U</u>"
			+ "<script type=text/javascript>if (a<b) x = 1;</script><style nonce>p<b{}</style></body>", false);
		assertEquals("a b", n.getNodeAtPath("p").getAttributeValue("title"));
		assertEquals("OneTwo", n.getNodeValueAtPath("p"));
		assertEquals("#", n.getNodeAtPath("a").getAttributeValue("href"));
		assertEquals("Top", n.getNodeValueAtPath("a"));
		assertEquals("", n.getNodeAtPath("input").getAttributeValue("disabled"));
		assertEquals("B", n.getNodeValueAtPath("b"));
		assertEquals("I", n.getNodeValueAtPath("i"));
		assertEquals("U", n.getNodeValueAtPath("u"));
		assertEquals("if (a<b) x = 1;", n.getNodeValueAtPath("script"));
		assertEquals("", n.getNodeAtPath("style").getAttributeValue("nonce"));
	}
}
