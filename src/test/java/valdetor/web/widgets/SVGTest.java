/*
 * Runs the main methods of SVG and ProgressBar with standard output captured, and checks the whole
 * div each one prints, plus what an SVG writes before anything is drawn.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class SVGTest
{
	/**
	 * Points System.out at a buffer while main runs. The finally block puts the old stream back
	 * even if main throws, so later tests do not print into the buffer. trim removes the line
	 * break that println leaves after the closing tag.
	 */
	private static String runMain(Runnable main)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		System.setOut(new PrintStream(baos, true));
		try
		{
			main.run();
		}
		finally
		{
			System.setOut(out);
		}
		return baos.toString().trim();
	}

	@Test
	void svgMainPrintsWholeDiv()
	{
		String strOut = runMain(() -> SVG.main(new String[0]));
		assertTrue(strOut.startsWith("<div class=\"nsvg\" style=\"width: 100px; height: 100px\">"), strOut);
		assertTrue(strOut.contains("<rect fill=\"none\" x=\"10\" width=\"10\" height=\"10\" y=\"10\""), strOut);
		assertTrue(strOut.endsWith("</div>"), strOut);
	}

	@Test
	void svgWritesBeforeAnyDrawing() throws Exception
	{
		StringWriter sw = new StringWriter();
		// Passes null for the first argument. The assertion shows that an SVG with nothing drawn
		// still writes an opening and closing div.
		new SVG().write(null, sw);
		assertTrue(sw.toString().startsWith("<div class=\"nsvg\">\n") && sw.toString().endsWith("</div>"), sw.toString());
	}

	@Test
	void progressBarMainPrintsWholeDiv()
	{
		String strOut = runMain(() -> ProgressBar.main(new String[0]));
		assertTrue(strOut.startsWith("<div class=\"nsvg\" style=\"width: 120px; height: 20px\">"), strOut);
		// A gray bar 30 wide inside a 120 wide box is 30 / 120 = 25%, which the next line finds as
		// text.
		assertTrue(strOut.contains("<rect fill=\"gray\" x=\"0\" width=\"30\" height=\"20\""), strOut);
		assertTrue(strOut.contains(">25%</text"), strOut);
		assertTrue(strOut.endsWith("</div>"), strOut);
	}
}
