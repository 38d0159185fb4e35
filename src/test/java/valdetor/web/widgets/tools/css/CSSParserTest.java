/*
 * Tests the CSS parser through the text written back by getSheetString. It covers how selectors
 * and declarations are normalised, case-insensitive style lookup, merging files through CSSMerge's
 * main in a separate JVM, values kept intact, and input that ends inside a comment or string.
 * Every parse goes through the shared getInstance parser.
 */
package valdetor.web.widgets.tools.css;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CSSParserTest
{
	@TempDir
	Path pathTemp;

	Sheet parse(String strCSS) throws IOException
	{
		return CSSParser.getInstance().parse(new StringReader(strCSS));
	}

	@Test
	public void testParseGivesSheetAndStyles() throws Exception
	{
		Sheet sheet = parse("h1,h2{color:#fff;} /* note */ ul>li a:hover{margin:0 1px;border:1px solid red;}");
		// The comment is dropped, "ul>li" gains blanks around ">", and each declaration is
		// rewritten as "name: value; ".
		assertEquals("h1,h2{color: #fff; }\nul > li a:hover{margin: 0 1px; border: 1px solid red; }\n", sheet.getSheetString());
		// The style is found with the upper-case key "H1,H2" although it was written as "h1,h2",
		// so the lookup is expected to ignore case.
		assertEquals("#fff", sheet.getStyle("H1,H2").getParsedAttributes().get("color"));
	}

	@Test
	public void testMergeMainLaterRuleReplacesEarlier() throws Exception
	{
		File fIn1 = pathTemp.resolve("a.css").toFile();
		File fIn2 = pathTemp.resolve("b.css").toFile();
		File fOut = pathTemp.resolve("out.css").toFile();
		Files.writeString(fIn1.toPath(), "p{color:red;}\ndiv{margin:0;}\n");
		Files.writeString(fIn2.toPath(), "p{color:blue;}\nspan{top:1px;}\n");
		// main ends with System.exit, so it runs in its own process.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
			System.getProperty("java.class.path"), CSSMerge.class.getName(), fIn1.toString(), fIn2.toString(), fOut.toString()).start();
		// waitFor returns false when 60 seconds pass, which fails the test instead of letting it
		// wait on a stuck process.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		// The p rule from b.css replaces the one from a.css but keeps its first position, and the
		// new span rule is appended after div.
		assertEquals("p{color: blue; }\ndiv{margin: 0; }\nspan{top: 1px; }\n", Files.readString(fOut.toPath()));
	}

	@Test
	public void testMergeKeepsValuesAsBrowserReadsThem() throws Exception
	{
		// Spaces, the "12px/1.5" slash and the url() argument stay as written; the @media block is
		// output on one line and keeps its inner rule's missing semicolon.
		assertEquals("p{margin: 0 auto; font: bold 12px/1.5 Arial; background: url(img/logo.png); }\n@media print{.nav li{margin: 0 auto}}\n",
			parse("p{margin:0 auto;font:bold 12px/1.5 Arial;background:url(img/logo.png);}\n@media print { .nav li { margin: 0 auto } }").getSheetString());
	}

	@Test
	public void testLastDeclarationWithoutSemicolonKept() throws Exception
	{
		// A last declaration without ";" is written back without "; ", as "a{color: red}", while
		// "b{top: 1px; }" keeps it.
		assertEquals("a{color: red}\nb{top: 1px; }\n", parse("a{color:red} b{top:1px;}").getSheetString());
		assertEquals("@media print{a{color: red}}\n", parse("@media print{a{color:red}}").getSheetString());
	}

	@Test
	public void testSlashWithoutStarKeepsNextCharacter() throws Exception
	{
		assertEquals("p{font: 12px/1.5; }\n", parse("p{font:12px/1.5;}").getSheetString());
		assertEquals("p{top: 0; }\n", parse("/* a ** b */p{top:0;}").getSheetString());
		// A property name starting with "_" is expected to be rejected with an IOException.
		assertThrows(IOException.class, () -> parse("p{_x:1;}"));
	}

	@Test
	public void testUnclosedCommentAndStringEndAtEndOfInput()
	{
		// assertTimeoutPreemptively runs the parse on another thread and aborts after 5 seconds,
		// so a loop at end of input fails the test instead of hanging it. The unterminated comment
		// or string is dropped, and the rule before it is kept.
		assertEquals("p{top: 0; }\n", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> parse("p{top:0;} /* note").getSheetString()));
		assertEquals("p{top: 0; }\n", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> parse("p{top:0;} a{content:'x").getSheetString()));
		assertEquals("p{top: 0; }\n", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> parse("p{top:0;} a{content:\"x").getSheetString()));
	}
}
