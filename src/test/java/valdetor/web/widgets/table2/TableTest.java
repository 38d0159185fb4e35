/*
 * Renders a table2 Table over a JSON model through a caller-supplied layout and checks fixed HTML
 * fragments. The layout picks two columns: the model's name column and a wrapper around the code
 * column that adds a number type and a tooltip. This covers widths, selection attributes, the row
 * link, escaping and tooltip colours.
 */
package valdetor.web.widgets.table2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

import valdetor.iui.table2.ColumnDefinition;
import valdetor.iui.table2.ILayout;
import valdetor.iui.table2.ITableModelColumn;
import valdetor.iui.table2.ITableModelColumnExtended;
import valdetor.json.JObject;
import valdetor.web.json.JSONTableModel;

public class TableTest
{
	@Test
	void jsonTableRendersCellsSelectionAndTooltips() throws Exception
	{
		JSONTableModel model = new JSONTableModel(
				new JObject("{\"rows\":[{\"name\":\"a&b\",\"code\":\"1200\"},{\"name\":\"c\",\"code\":\"7\"}]}").getArrayForKey("rows"));
		model.addColumnList("name,code");
		// The link is built from each row's JSON, so row 0 is expected to carry data-pageuri
		// "item?code=1200".
		model.setJSONLink(jo -> "item?code=" + jo.getStringForKey("code"));
		ITableModelColumn colCode = model.getColumn("code");
		// the caller's layout shows the name, 120px wide, and the code as a number with a red tooltip
		ITableModelColumnExtended colTip = new ITableModelColumnExtended()
		{
			public String getColumnName() { return "Code"; }
			public ColumnDefinition getColumnDefinition() { return ColumnDefinition.INTEGER; }
			// Values are delegated to the model's code column, so this column shows 1200 and 7.
			public Object getValueAt(int nRow) { return colCode.getValueAt(nRow); }
			// Row 1 gets an empty tip, and the fragment "<p>7</p></div></td>" expects no tooltip
			// span for it.
			public String getToolTip(int nRow) { return nRow == 0 ? "first <row>" : ""; }
			public Color getTipForegroundColor(int nRow) { return Color.RED; }
			// With a null background, the tooltip style is expected to hold only color: rgb(255,
			// 0, 0), taken from Color.RED.
			public Color getTipBackgroundColor(int nRow) { return null; }
		};
		ILayout layout = new ILayout()
		{
			public List<ITableModelColumn> getShowingColumns() { return List.of(model.getColumn("name"), colTip); }
			// Width 0 is expected to render an empty style, while 120 renders "width: 120px;".
			public int getWidth(ITableModelColumn column) { return column == colTip ? 0 : 120; }
		};
		Table table = new Table();
		table.setName("t2");
		table.setModel(model);
		table.setTableLayout(layout);
		// Turning selection on is expected to add data-selection="row" to the table and
		// data-selected='false' to the rows and cells.
		table.setAllowSelection(true);
		// The name is fully qualified because this test class has the same simple name, TableTest.
		String strHTML = valdetor.web.widgets.TableTest.render(table);
		// The expected number text comes from the Number formatter itself, so the test follows
		// that formatter's output for "1200".
		String strNumber = new valdetor.iui.table2.tabledata.Number().getValue("1200");
		// Each fragment must appear verbatim, including the missing blanks between attributes, the
		// escaped "a&amp;b" and the escaped tooltip "first &lt;row&gt;".
		for (String str : List.of(" data-tablename=\"t2\" data-selection=\"row\">",
				"data-type=\"String\"data-column=\"0\"style= \" width: 120px;\">",
				"data-type=\"Number\"data-column=\"1\"style= \" \"><p style= \" text-align: center;\">Code</p>",
				"<tr data-selected='false' data-originalrowindex=\"0\"> <td class=\"tabledata tooltip-parent\"data-column=\"0\" data-tablename=\"t2\""
						+ " data-selected='false'data-column=\"0\" data-pageuri=\"item?code=1200\"style= \" width: 120px;\" >"
						+ "<div class=\"leften-container\"><p>a&amp;b</p></div></td>",
				"<div class=\"leften-container\"><p>" + strNumber + "</p></div><span class=\"tooltip\" style= \" color: rgb(255, 0, 0);\">"
						+ "first &lt;row&gt;</span></td>",
				"<p>7</p></div></td>"))
		{
			assertTrue(strHTML.contains(str), str + "\n" + strHTML);
		}
	}
}
