package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.junit.jupiter.api.Test;

public class ClientFilesTest
{
	/** Names in the Java's string literals that are called but are not ours to define. */
	static final HashSet<String> hsNotOurs = new HashSet<>(Arrays.asList("Chart", "alert", "format", "function", "if", "rgb", "rgba", "url", "valdetor_on_load"));

	static String resource(String strName) throws Exception
	{
		try (InputStream is = ClientFilesTest.class.getResourceAsStream(strName))
		{
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void testIconsAreAnsweredThroughGetFile() throws Exception
	{
		for (String strIcon : new String[] { "TOGGLE_SELECTED.svg", "TOGGLE_UNSELECTED.svg", "EYE_HIDE.svg", "NAVIGATION_RIGHT.svg" })
		{
			TestHttp http = new TestHttp("GetFile=" + strIcon);
			new Page().service(http.context());
			assertEquals("image/svg+xml", http.strContentType, strIcon);
			assertTrue(http.text().startsWith("<svg"), strIcon);
		}
	}

	@Test
	public void testUnsupportedBrowserGetsTheNoticeWithTheTitle() throws Exception
	{
		TestHttp http = new TestHttp(null).header("user-agent", "Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko");
		Page page = new Page();
		page.setTitle("Shop");
		page.service(http.context());
		assertTrue(http.text().contains("<h1>Shop</h1>"), http.text());
		assertFalse(http.text().contains("$Application"));
	}

	@Test
	public void testEveryFunctionTheJavaCallsIsDefinedInTheScript() throws Exception
	{
		// Calls written in the Java's string literals (comments left out), e.g. "showDialog('" gives showDialog.
		Pattern patLiteral = Pattern.compile("\"((?:[^\"\\\\\\n]|\\\\.)*)\"");
		Pattern patCall = Pattern.compile("(?<![\\w.$])([A-Za-z_]\\w*)\\s*\\(");
		TreeSet<String> tsCalled = new TreeSet<>();
		List<Path> alFiles;
		try (Stream<Path> stream = Files.walk(Paths.get("src/main/java")))
		{
			alFiles = stream.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
		}
		for (Path path : alFiles)
		{
			String strSource = Files.readString(path).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
			Matcher mLiteral = patLiteral.matcher(strSource);
			while (mLiteral.find())
			{
				Matcher mCall = patCall.matcher(mLiteral.group(1));
				while (mCall.find())
				{
					tsCalled.add(mCall.group(1));
				}
			}
		}
		tsCalled.removeAll(hsNotOurs);
		assertTrue(tsCalled.contains("showDialog") && tsCalled.contains("ComboBoxQuickEdit"), tsCalled.toString());

		ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
		engine.eval("var window = this; var document = {addEventListener: function() {}};");
		engine.eval(resource("/valdetor/web/js/valdetor-main.js"));
		TreeSet<String> tsMissing = new TreeSet<>();
		for (String strName : tsCalled)
		{
			if (!"function".equals(engine.eval("typeof " + strName)))
			{
				tsMissing.add(strName);
			}
		}
		assertTrue(tsMissing.isEmpty(), "not defined in valdetor-main.js: " + tsMissing);
	}

	@Test
	public void testHiddenStatesAreHiddenByTheStyleSheet() throws Exception
	{
		String strCSS = resource("/valdetor/web/css/valdetor-main.css").replaceAll("(?s)/\\*.*?\\*/", "");
		Matcher m = Pattern.compile("([^{}]+)\\{([^}]*)\\}").matcher(strCSS);
		HashSet<String> hsHidden = new HashSet<>();
		while (m.find())
		{
			if (m.group(2).contains("display: none"))
			{
				for (String strSelector : m.group(1).split(","))
				{
					hsHidden.add(strSelector.trim());
				}
			}
		}
		for (String strClass : new String[] { ".nshide", ".nmenuhide", ".nsubmenuhide", ".ndialog", ".ndowait" })
		{
			assertTrue(hsHidden.contains(strClass), strClass);
		}
	}
}
