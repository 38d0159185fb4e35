/*
 * Builds a Div holding a heading, text, link, image, error text and a two-row table, then compares
 * its whole HTML output.
 */
package valdetor.web.qhtml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class DivTest
{
	@Test
	public void testDivWithTableRendersHTML()
	{
		Div div = new Div();
		div.addHeading(2, "Report & more");
		div.addText("Hello");
		div.addLinkAndText("Next", "next.html?a=1");
		div.addImage("Pic", "pic.png");
		div.addErrorText("Bad");
		Table table = div.addTable();
		TableRow trHeader = table.getTableHeader();
		trHeader.add("Name");
		trHeader.add("N");
		TableRow tr = table.addRow();
		tr.add("Bob");
		tr.add(1);
		tr = table.addRow();
		tr.add("Ann");
		tr.add(2);
		// Sorting on column 0 puts Ann before Bob while the header row stays first.
		table.sort(0);

		StringBuilder sb = new StringBuilder();
		div.appendHTML(sb);
		assertEquals("<div>\n<H2>\nReport &amp; more</H2>\n<p>\nHello</p>\n<a href='next.html?a=1'>\nNext</a>\n"
			+ "<img src='pic.png' alt='Pic'>\n<p style=\"color: red; \" >\nBad</p>\n"
			+ "<table>\n<tr>\n<th>Name</th>\n<th>N</th>\n</tr>\n"
			+ "<tr>\n<td>Ann</td>\n<td>2</td>\n</tr>\n<tr>\n<td>Bob</td>\n<td>1</td>\n</tr>\n</table>\n</div>\n",
			sb.toString());
	}
}
