/*
 * Runs JSSP templates end to end. It covers text with <%= %> expressions and <% %> code, <# #>
 * includes supplied by a reader factory, and templates loaded as class resources. It also checks
 * Image64's Base64 conversion together with its main entry point.
 */
package valdetor.web.jssp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class JSSPTest
{
	@TempDir
	Path pathTemp;

	@Test
	public void testExpressionsCodeAndQuotedText() throws Exception
	{
		// The backslash before <%= is kept as text and the expression still runs; the \r\n line
		// end comes out as \n, and getAsText keeps only the text outside tags.
		JSSP jssp = new JSSP("<p title=\"t\">\\<%= name %></p>\r\n<% var a = ['x', 'y']; for (var i in a) { %><i><%= a[i] %></i><% } %>");
		jssp.setVariable("name", "World");
		assertEquals("<p title=\"t\">\\World</p>\n<i>x</i><i>y</i>", jssp.process());
		assertEquals("\\World\nxy", jssp.getAsText());
	}

	@Test
	public void testIncludeIsTranslatedInPlace() throws Exception
	{
		JSSP jssp = new JSSP("a<# key=\"value\" other=x #>b<# key=\"none\" #>c");
		// The factory gets the include's attributes as a map, and only the quoted key=value
		// reaches it. The included text is itself processed, and a null reader drops the include.
		jssp.setReaderFactory(hm -> "none".equals(hm.get("key")) ? null : new StringReader("[" + hm + "<%= 6 * 7 %>]"));
		assertEquals("a[{key=value}42]bc", jssp.process());
	}

	@Test
	public void testTemplateFromResource() throws Exception
	{
		JSSP jssp = new JSSP(JSSPTest.class, "Hello.jssp");
		jssp.setVariable("who", "there");
		assertEquals("Hi there!", jssp.process());
	}

	@Test
	public void testCodeBlockEndsLineAndResourceDecodedWhole() throws Exception
	{
		// A code block without a closing semicolon, or one holding only a line comment, must not
		// swallow the text or expression after it.
		assertEquals("Total: 10", new JSSP("Total: <% var netto = 10 %><%= netto %>").process());
		assertEquals("AB", new JSSP("A<% // note %>B").process());
		// The two bytes of the umlaut lie across the border of the first 1024 bytes.
		byte[] abLong = ("x".repeat(1023) + "\u00e4").getBytes(StandardCharsets.UTF_8);
		// Long.jssp is written beside Hello.jssp so the same class-relative lookup finds it.
		Files.write(Path.of(JSSPTest.class.getResource("Hello.jssp").toURI()).resolveSibling("Long.jssp"), abLong);
		assertEquals(new String(abLong), new JSSP(JSSPTest.class, "Long.jssp").process());
	}

	@Test
	public void testImage64ConvertAndMain() throws Exception
	{
		byte[] abImage = new byte[100];
		for (int n = 0; n < abImage.length; n++)
			abImage[n] = (byte) (n * 7);
		File fImage = pathTemp.resolve("example.jpg").toFile();
		Files.write(fImage.toPath(), abImage);
		// 100 bytes give 136 Base64 characters; the test expects a first line of 41 and then 40
		// per line, and removing the newlines must restore the bytes.
		String strConverted = Image64.convert(fImage);
		String[] astrLines = strConverted.split("\n");
		assertEquals(41, astrLines[0].length());
		assertEquals(40, astrLines[1].length());
		assertArrayEquals(abImage, Base64.getDecoder().decode(strConverted.replace("\n", "")));

		// main reads example.jpg from the working folder.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"), Image64.class.getName()).directory(pathTemp.toFile()).start();
		// The child JVM reuses this JVM's class path, runs in the temporary folder and must end
		// within 60 seconds before its output is compared.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(strConverted + System.lineSeparator(), new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}
}
