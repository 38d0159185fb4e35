/*
 * Checks Table rendering and posting inside a Page through Page.service. Each test builds a
 * TablePage over a ListModel and serves it with TestHttp, by GET, by POST parameters or as an ajax
 * or GetFile request. The tests set column order, hiding and widths through the column model or a
 * preferences store, and change row limits and delayed loading. Some then read the HTML. Others
 * read model.alSet, which records the cells the table wrote back as "key|column|value".
 */
package valdetor.web.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import valdetor.pref.IArea;
import valdetor.web.widgets.table.ListModel;
import valdetor.web.widgets.table.columns.CenterText;
import valdetor.web.widgets.table.columns.CheckBox;
import valdetor.web.widgets.table.columns.Currency;
import valdetor.web.widgets.table.columns.Date;
import valdetor.web.widgets.table.columns.DateTime;
import valdetor.web.widgets.table.columns.Number;
import valdetor.web.widgets.table.columns.Password;
import valdetor.web.widgets.table.columns.Text;

public class TableTest
{
	/** A page holding one table, built before the request as a caller's page is. */
	static class TablePage extends Page
	{
		Table table;

		/**
		 * Builds the table in the constructor, so it is already in the section when service runs,
		 * as on a real page.
		 */
		TablePage(ListModel model)
		{
			table = new Table(model);
			getSection().add(table);
		}
	}

	static String serve(Page page, TestHttp http) throws Exception
	{
		// Runs a full service pass on the request TestHttp builds, then returns the text written
		// to its response.
		page.service(http.context());
		return http.text();
	}

	/** Serves a GET of a page whose section holds the components; the answer with its white space collapsed. */
	public static String render(Component... aComponents) throws Exception
	{
		Page page = new Page();
		for (Component c : aComponents) page.getSection().add(c);
		// Collapses runs of white space to one space, so callers can match markup without
		// depending on its line breaks or indentation.
		return serve(page, new TestHttp(null)).replaceAll("\\s+", " ");
	}

	static ListModel abc(Object[]... aRows)
	{
		// A model named M, so inputs are named M_R<row>_C<column>, with three text columns A, B
		// and C.
		return new ListModel("M", new String[] { "A", "B", "C" }, new Class<?>[] { Text.class, Text.class, Text.class }, aRows);
	}

	static void assertAll(String strHTML, List<String> alParts)
	{
		for (String str : alParts) assertTrue(strHTML.contains(str), str);
	}

	@Test
	void tableRendersTypedColumnsAndRowCount() throws Exception
	{
		java.util.Date d = new java.util.Date(1700000000000L);
		BigDecimal bd = new BigDecimal("1234.5");
		// Each column class turns the same one-row data into a different kind of cell. Index 8 is
		// the combo column and 9 is the password column.
		ListModel model = new ListModel("M",
				new String[] { "Text", "Center", "Number", "Currency", "Percent", "Date", "DateTime", "Check", "Combo", "Password" },
				new Class<?>[] { Text.class, CenterText.class, Number.class, Currency.class, valdetor.web.widgets.table.columns.Percent.class,
						Date.class, DateTime.class, CheckBox.class, valdetor.web.widgets.table.columns.ComboBox.class, Password.class },
				new Object[] { "abc", "mid", bd, bd, "12.5", d, d, "Y", "b", "pw" });
		TablePage page = new TablePage(model);
		DefaultComboBoxModel combo = new DefaultComboBoxModel();
		combo.addItem("a");
		combo.addItem("b");
		// Column 8 is "Combo". With options a and b, the value "b" renders as the selected option.
		page.table.setComboBoxModel(8, combo);
		// "12.5" is shown as the fraction 0.125 formatted as a percent. Allowing four fraction
		// digits keeps 12.5% from being rounded to 13%.
		NumberFormat pf = NumberFormat.getPercentInstance();
		pf.setMaximumFractionDigits(4);

		String strHTML = serve(page, new TestHttp(null));

		assertAll(strHTML, List.of("<th class=\"COL_0\"", "Password", "Count: 1",
				"value=\"abc\" name=\"M_R0_C0\"", "name=\"M_R0_C1\" readonly  style=\"text-align: center;",
				"value=\"" + NumberFormat.getNumberInstance().format(bd) + "\" name=\"M_R0_C2\"",
				"value=\"" + NumberFormat.getCurrencyInstance().format(bd) + "\" name=\"M_R0_C3\"",
				"value=\"" + pf.format(new BigDecimal("0.125")) + "\" name=\"M_R0_C4\"",
				"value=\"" + new SimpleDateFormat("yyyy-MM-dd").format(d) + "\" name=\"M_R0_C5\"",
				"value=\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d) + "\" name=\"M_R0_C6\"",
				"<input type=\"checkbox\" value=\"Y\" name=\"M_R0_C7\" readonly  checked >",
				"<select  name=\"M_R0_C8\" disabled >", "<option value=\"b\" selected >",
				"<input type=\"password\" value=\"\" name=\"M_R0_C9\""));
		// The password cell is rendered with an empty value, so the stored "pw" never reaches the
		// page.
		assertFalse(strHTML.contains("value=\"pw\""));
	}

	@Test
	void rowLimitOffersShowAllAndDelayLoadAnswersRows() throws Exception
	{
		TablePage page = new TablePage(abc(new Object[] { "r0", "", "" }, new Object[] { "r1", "", "" }, new Object[] { "r2", "", "" }));
		page.table.setMaxRows(2);
		page.table.setDelayLoad(true);

		// With delayed loading, the first GET sends only a reload call and a placeholder, with no
		// row data.
		String strHTML = serve(page, new TestHttp(null));
		assertAll(strHTML, List.of("ntable_reload(\"M\")", "... LOADING ..."));
		assertFalse(strHTML.contains("r0"));

		String strRows = serve(page, new TestHttp("GetFile=TableData_M"));
		// The limit of 2 cuts off the third row, and a Show All link carries the M:bAll key.
		assertAll(strRows, List.of("2!", "Show All", "ntable_showall('M:bAll')", "r1"));
		assertFalse(strRows.contains("r2"));
		assertFalse(strRows.contains("LOADING"));
		// A second fetch gives the same answer, so fetching rows leaves the table unchanged.
		assertEquals(strRows, serve(page, new TestHttp("GetFile=TableData_M")));

		// %3A decodes to a colon, so this requests TableData_M:bAll, the key behind Show All, and
		// gets every row.
		assertTrue(serve(page, new TestHttp("GetFile=TableData_M%3AbAll")).contains("r2"));
	}

	@Test
	void transposedTableWritesOneRowPerColumn() throws Exception
	{
		TablePage page = new TablePage(abc(new Object[] { "a0", "b0", "c0" }, new Object[] { "a1", "b1", "c1" }));
		page.table.setWriteHorizontally(true);

		String strHTML = serve(page, new TestHttp(null)).replaceAll("\\s+", " ");

		// When transposed, column B becomes a row: its header cell first, then one cell per data
		// row.
		assertTrue(strHTML.contains("<tr> <th class=\"COL_1\">B </th> <td class=\"COL_1\" ><input type=\"text\" value=\"b0\""), strHTML);
		// Both rows' B values come before the C header, because each model column is written out
		// as a whole row.
		assertTrue(strHTML.indexOf("value=\"b1\"") < strHTML.indexOf("<th class=\"COL_2\">"));
	}

	@Test
	void movedColumnLabelsItsTransposedRowAndHiddenColumnIsNotPosted() throws Exception
	{
		ListModel model = new ListModel("M", new String[] { "T", "Y" }, new Class<?>[] { Text.class, CheckBox.class }, new Object[] { "a", "Y" });
		model.bEditable = true;
		TablePage page = new TablePage(model);
		page.table.setWriteHorizontally(true);
		page.table.getColumnModel().move("Y", 0);
		String strHTML = serve(page, new TestHttp(null));
		// After moving Y to the front, its label comes first, while its cells keep the model index
		// C1 in their names.
		assertTrue(strHTML.indexOf(">Y") < strHTML.indexOf("name=\"M_R0_C1\""), strHTML);

		page.table.getColumnModel().setHidden("Y", true);
		serve(page, new TestHttp(null).param("M_Rows", "1").param("M_Columns", "2").param("M_R0_Key", "K0").param("M_R0_C0", "x"));
		// Only column 0 is written back. A hidden checkbox column posts nothing and is not set to
		// N, unlike the visible one in postedGridCellsReachSetValueAt.
		assertEquals(List.of("K0|0|x"), model.alSet);
	}

	@Test
	void columnModelMovesHidesAndSizesBeforeFirstRender() throws Exception
	{
		TablePage page = new TablePage(abc(new Object[] { "a0", "b0", "c0" }));
		page.table.getColumnModel().setHidden("C", true);
		page.table.getColumnModel().setWidth("A", 150);
		page.table.getColumnModel().move("B", 0);
		// Moving B to view position 0 pushes A from 0 to 1.
		assertEquals(1, page.table.getColumnModel().getViewColumn("A"));

		String strHTML = serve(page, new TestHttp(null));

		// Header classes keep model indexes. B (COL_1) now comes first, then A (COL_0) with its
		// 150 width, and hidden C (COL_2) is absent.
		assertTrue(strHTML.indexOf("<th class=\"COL_1\"") < strHTML.indexOf("<th class=\"COL_0\" style=\"width:150\""), strHTML);
		assertFalse(strHTML.contains("COL_2"));
		assertTrue(strHTML.contains("value=\"a0\" name=\"M_R0_C0\" readonly  style=\"width:150px;\""));
	}

	@Test
	void rightSizeSetsWidthsFromTheData() throws Exception
	{
		// Widths come from the longest text. "a" has 1 letter, raised to 5, giving 75. The 10
		// digits give 150. The 40 x's are cut to 32, giving 480.
		TablePage page = new TablePage(abc(new Object[] { "a", "0123456789", "x".repeat(40) }));
		page.table.setDoRightSize(true);

		String strHTML = serve(page, new TestHttp(null));

		// at least 5 and at most 32 letters of 15 pixels
		assertAll(strHTML, List.of("<th class=\"COL_0\" style=\"width:75\"", "<th class=\"COL_1\" style=\"width:150\"",
				"<th class=\"COL_2\" style=\"width:480\""));
	}

	@Test
	void preferencesLoadFromTheStoreAndSaveBack() throws Exception
	{
		HashMap<String, String> hm = new HashMap<>();
		// The stored order C, A, B with widths 80, 90 and 100 and B not visible means C is drawn
		// first at 80, then A at 90, and B is left out.
		hm.put("k", "{\"names\":[\"C\",\"A\",\"B\"],\"widths\":[80,90,100],\"visible\":[true,true,false]}");
		IArea area = new IArea()
		{
			public String get(String strKey, String strDefault) { return hm.getOrDefault(strKey, strDefault); }
			public void set(String strKey, String strValue) { hm.put(strKey, strValue); }
		};
		TablePage page = new TablePage(abc(new Object[] { "a0", "b0", "c0" }));
		page.table.setPreferencesStore(area, "k");

		String strHTML = serve(page, new TestHttp(null));
		assertTrue(strHTML.indexOf("<th class=\"COL_2\" style=\"width:80\"") < strHTML.indexOf("<th class=\"COL_0\" style=\"width:90\""), strHTML);
		assertFalse(strHTML.contains("<th class=\"COL_1\""));
		assertTrue(strHTML.contains("ntableShowPreferences(this)"));

		// Posting new preferences through the TablePreferences_M ajax call answers save 1 and
		// writes the posted JSON to the store unchanged.
		String strAnswer = serve(page, new TestHttp("ajax=TablePreferences_M")
				.body("{\"names\":[\"B\",\"A\",\"C\"],\"widths\":[70,60,50],\"visible\":[true,false,true]}"));

		// Spaces are removed, so the check does not depend on how the answer is spaced.
		assertEquals("{\"save\":1}", strAnswer.replace(" ", ""));
		assertEquals("{\"names\":[\"B\",\"A\",\"C\"],\"widths\":[70,60,50],\"visible\":[true,false,true]}", hm.get("k"));
	}

	@Test
	void postedGridCellsReachSetValueAt() throws Exception
	{
		ListModel model = new ListModel("M", new String[] { "T", "N", "Y" }, new Class<?>[] { Text.class, Number.class, CheckBox.class },
				new Object[] { "a", null, "Y" }, new Object[] { "b", null, "Y" });
		model.bEditable = true;
		TablePage page = new TablePage(model);

		// Each row writes a hidden M_R<row>_Key field. A post sends it back so each cell reaches
		// the right row.
		assertTrue(serve(page, new TestHttp(null)).contains("<input type=\"hidden\" name=\"M_R1_Key\" value=\"K1\">"));

		// M_Rows and M_Columns tell the table how many rows and columns to read. M_R1_C2 is left
		// out, as a browser leaves out an unchecked box.
		TestHttp http = new TestHttp(null).param("M_Rows", "2").param("M_Columns", "3").param("M_R0_Key", "K0").param("M_R1_Key", "K1")
				.param("M_R0_C0", "x").param("M_R0_C1", "1,234.50").param("M_R0_C2", "Y").param("M_R1_C0", "y").param("M_R1_C1", "7");
		// A fresh TablePage over the same model reads the post, just as a page built again on each
		// request would.
		serve(new TablePage(model), http);

		// "1,234.50" reaches the model as 1234.50 through the Number column, and the missing
		// checkbox for K1 becomes N.
		assertEquals(List.of("K0|0|x", "K0|1|1234.50", "K0|2|Y", "K1|0|y", "K1|1|7", "K1|2|N"), model.alSet);
	}
}
