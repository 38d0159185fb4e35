/*
 * Renders ListingTable widgets over one-row ListModels and checks the HTML for hidden columns,
 * per-type alignment, escaping, row links, computed widths and hiding every column.
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import valdetor.math.BDMath;
import valdetor.web.widgets.table.ListModel;
import valdetor.web.widgets.table.columns.CenterText;
import valdetor.web.widgets.table.columns.Number;
import valdetor.web.widgets.table.columns.Text;

public class ListingTableTest
{
	/** A caller's number cell that reads its display text back as a number. */
	public static class Amount extends Number
	{
		@Override
		public Object convertToObject(Class cClass, String strValue)
		{
			return BDMath.convert(strValue);
		}
	}

	static ListingTable listing(ListModel model)
	{
		ListingTable lt = new ListingTable();
		lt.setName("list");
		lt.setModel(model);
		return lt;
	}

	@Test
	void listingShowsColumnsAlignmentTypesAndRowLinks() throws Exception
	{
		ListModel model = new ListModel("M", new String[] { "Name", "Secret", "Amount", "Code" },
				new Class<?>[] { Text.class, Text.class, Amount.class, CenterText.class },
				new Object[] { "a<b", "s", new java.math.BigDecimal("1234.5"), "X1" });
		// With links on, each row gets a go(index) double-click and a hidden key field built from
		// table name and row, here list_K0.
		model.bLinks = true;
		ListingTable lt = listing(model);
		// Hiding Secret renumbers the remaining columns, so Amount becomes data-column 1.
		lt.setShowColumn("Secret", false);

		String strHTML = TableTest.render(lt);

		assertTrue(strHTML.contains("<div class=\"nlt\" data-tablename=\"list\""), strHTML);
		assertTrue(strHTML.matches("(?s).*<th data-column=\"0\"[^>]*><p>Name</p>.*<th data-column=\"1\"[^>]*><p>Amount</p>.*"), strHTML);
		// Text escapes <, Number cells align right and CenterText cells align center.
		assertTrue(strHTML.contains("<tr ondblclick=\"go(0)\"> <input type=\"hidden\" name=\"list_K0\" value=\"Y\"> "
				+ "<td data-column=\"0\" data-type=\"String\"><p>a&lt;b</p></td> "
				+ "<td data-column=\"1\" data-type=\"Number\" align=\"right\"><p>1234.5</p></td> "
				+ "<td data-column=\"2\" data-type=\"String\" align=\"center\"><p>X1</p></td> </tr>"), strHTML);
		assertFalse(strHTML.contains("Secret"));
	}

	@Test
	void listingRightSizesAndHidesAllColumns() throws Exception
	{
		ListingTable lt = listing(new ListModel("M", new String[] { "Name", "Code" }, new Class<?>[] { Text.class, null },
				new Object[] { "abcdefgh", null }));
		lt.rightSizeAllColummns();

		// half the default 16px font size per character, plus 1px padding on each side
		assertTrue(TableTest.render(lt).matches("(?s).*<th [^>]*style=\"width: 66\"><p>Name</p>.*<td [^>]*style=\"width: 34\"><p></p>.*"));

		lt.hideAll();
		// After hideAll no body cell is written.
		assertFalse(TableTest.render(lt).contains("<td data-column"));
	}
}
