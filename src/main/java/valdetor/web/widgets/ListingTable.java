/*
 * Renders a TableModel as an HTML table inside a div with class "nlt". The header row comes from
 * the visible column definitions in ColumnLayout. The body rows come in the view order that RowMap
 * translates into model rows. Each cell's text is made by TableModelDataConverterRegistry, then
 * trimmed and HTML-escaped. setModel must be called before write will produce any rows, and it
 * shares one ModelWrapper between the layout and the row map. The isRowHighLightableOnClick flag
 * chooses the row behaviour: when true, each row gets a hidden input and its link is bound to
 * double-click; when false, rows get the class "nltRow" and the link is bound to a single click.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.Date;

import valdetor.iui.otable.Constants;
import valdetor.iui.otable.converter.TableModelDataConverterRegistry;
import valdetor.iui.otable.layout.ColumnDefinition;
import valdetor.iui.otable.layout.ColumnLayout;
import valdetor.iui.otable.rowmap.RowMap;
import valdetor.util.NString;
import valdetor.web.widgets.table.DefaultTableCell;
import valdetor.web.widgets.table.ModelWrapper;
import valdetor.web.widgets.table.TableModel;

public class ListingTable extends Component implements Constants {
	/**
	 * This font size is used by rightSizeAllColummns when the component's own font size is 0 or
	 * less.
	 */
	static final int DEFAULT_FONT_SIZE = 16;
	static final int DEFAULT_CELL_PADDING = 1;
	private boolean isRowHighLightableOnClick = true;

	public void setIsRowHighLightableOnClick(boolean isRowHighLightableOnClick) {
		this.isRowHighLightableOnClick = isRowHighLightableOnClick;
	}

	/**
	 * The layout decides which columns are visible, in what order and how wide, while rmap maps
	 * view row indexes to model rows.
	 */
	ColumnLayout layout = new ColumnLayout();
	RowMap rmap = new RowMap();
	TableModel model;

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		writeOpeningDivAndTableTags(os);
		// With no model set, only the empty wrapper, table and caption tags are written.
		if (model != null) {
			writeTableHeadTag(os);
			writeTableBodyTag(os);
		}
		writeClosingDivAndTableTags(os);
	}

	private void writeClosingDivAndTableTags(Writer os) throws IOException {
		os.write("</table>\n");
		os.write("</div>\n");
	}

	private void writeTableBodyTag(Writer os) throws IOException {
		os.write("<tbody>\n");
		for (int nRowView = 0; nRowView < model.getRowCount(); nRowView++) {
			// The loop bound comes from the model's row count, but each index is translated
			// through the row map, so both must cover the same rows.
			int nRow = rmap.getModelRow(nRowView);
			os.write("<tr");
			setRowOnDoubleClickAttribute(nRow, os);
			setHighLightRowBorderOnHover(os);
			os.write(">\n");
			int nCol = 0;
			// The hidden input is written inside the <tr>, before its first <td>.
			writeHiddenInputForHighLightTableRowFeature(os, nRow);
			for (ColumnDefinition cd : layout.getVisible()) {
				String rowValue = getRowValue(cd, nRow);
				os.write("<td");
				// nCol counts position among the visible columns, not the model column index; for
				// example, if model columns 0 and 2 are visible, they get data-column values 0 and
				// 1.
				os.write(" data-column=\"" + String.valueOf(nCol) + "\"");
				os.write(" data-type=\"" + getJavaScriptDataType(cd, rowValue) + "\"");
				os.write(getRowAlignment(cd, nRow));
				if (cd.getWidth() > 0)
					os.write(" style=\"width: " + cd.getWidth() + "\"");
				os.write(">");
				os.write("<p>");
				// The converted text is trimmed and then escaped, so a null value from
				// NString.trim comes out as an empty string.
				os.write(escapeHtml(NString.trim(rowValue)));
				os.write("</p>");
				os.write("</td>\n");
				nCol++;
			}
			os.write("</tr>\n");
		}
		os.write("</tbody>\n");
	}

	private void setHighLightRowBorderOnHover(Writer outputStream) throws IOException {
		if (!isRowHighLightableOnClick) {
			outputStream.write(" class=\"nltRow\"");
		}
	}

	private void writeHiddenInputForHighLightTableRowFeature(Writer os, int nRow) throws IOException {
		if (isRowHighLightableOnClick) {
			// For example, a table named "orders" and a row key "17" give an input named
			// "orders_17" with the value Y.
			os.write("<input type=\"hidden\" name=\"" + getName() + "_" + model.getRowUpdateKey(nRow) + "\" value=\"Y\">\n");
		}
	}

	private void setRowOnDoubleClickAttribute(int nRow, Writer os) throws IOException {
		IScript script = model.getRowLink(nRow);
		// A row without a link gets no click handler of either kind.
		if (script != null) {
			if (isRowHighLightableOnClick) {
				os.write(" ondblclick=\"" + script.getScript() + "\"");
			} else {
				os.write(" onclick=\"" + script.getScript() + "\"");
			}
		}
	}

	private String getRowValue(ColumnDefinition cd, int nRow) {
		// The conversion is chosen by the column's class and applied to the model value at that
		// row and column.
		return TableModelDataConverterRegistry.getInstance().convertToString(model.getColumnClass(cd.getModelColumn()),
				model.getValueAt(nRow, cd.getModelColumn()));
	}

	/**
	 * Null becomes "". Five characters are replaced, so a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;.
	 */
	private static String escapeHtml(String str) {
		if (str == null)
			return "";
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private String getRowAlignment(ColumnDefinition cd, int nRow) {
		int nAlignment = TableModelDataConverterRegistry.getInstance().getAlignment(model.getColumnClass(cd.getModelColumn()),
				model.getValueAt(nRow, cd.getModelColumn()));
		String strAlign = "";
		// Centre and right alignment add an attribute; any other value adds none.
		switch (nAlignment) {
		case DefaultTableCell.ALIGN_CENTER:
			strAlign = " align=\"center\"";
			break;

		case DefaultTableCell.ALIGN_RIGHT:
			strAlign = " align=\"right\"";
			break;
		}
		return strAlign;
	}

	private void writeTableHeadTag(Writer os) throws IOException {
		os.write("<thead \n");
		os.write("data-rowsselected=\"0\">");
		// The header starts with no rows selected, and each column's total starts at 0 and is
		// hidden.
		os.write("<tr>\n");
		int nCol = 0;
		for (ColumnDefinition cd : layout.getVisible()) {
			os.write("<th");
			os.write(" data-column=\"" + String.valueOf(nCol) + "\"");
			os.write(" data-totalValue=\"" + 0 + "\"");
			os.write(" data-tablename=\"" + getName() + "\"");
			if (cd.getWidth() > 0)
				os.write(" style=\"width: " + cd.getWidth() + "\"");
			os.write(">");
			os.write("<p>");
			// The header text is the trimmed model name of each visible column, in the same order
			// as the body cells.
			os.write(NString.trim(model.getColumnName(cd.getModelColumn())));
			os.write("</p>");
			os.write("<div id=\"totalValue\" style=\"text-align: right; display: none;\">" + 0 + "</div>");
			os.write("</th>\n");
			nCol++;
		}
		os.write("</tr>\n");
		os.write("</thead>\n");
	}

	private void writeOpeningDivAndTableTags(Writer os) throws IOException {
		os.write("<div class=\"nlt\"");
		os.write(" data-tablename=\"" + getName() + "\"");
		os.write(getAttributeSetters());
		os.write(getOnScripts());
		os.write(">\n");
		os.write("<table>\n");
		os.write("<caption>\n");
		os.write("</caption>\n");
	}

	public void setModel(TableModel model) {
		this.model = model;
		// Both the layout and the row map get the same wrapper, so the visible columns and the row
		// order refer to the one model.
		ModelWrapper mw = new ModelWrapper(model);
		layout.setModel(mw);
		rmap.setModel(mw);
	}

	@Override
	public void post(PageContext pc) {

	}

	public void rightSizeAllColummns() {
		// For example, a font size of 0 becomes 16, and the columns are sized with a cell padding
		// of 1.
		int nFontSize = getFontSize();
		if (nFontSize <= 0)
			nFontSize = DEFAULT_FONT_SIZE;
		layout.rightSizeAllColumns(nFontSize, DEFAULT_CELL_PADDING);
	}

	public void setShowColumn(String str, boolean b) {
		layout.setVisibleByColumnName(str, b);
	}

	public void hideAll() {
		layout.hideAll();
	}

	public void showAll() {
		layout.showAll();
	}

	private String getJavaScriptDataType(ColumnDefinition cd, String rowValue) {
		// The cell's text is converted back through the registry: a BigDecimal gives "Number", a
		// Date gives "Date", and anything else, null included, gives "String".
		Object oNativeValue = TableModelDataConverterRegistry.getInstance().convertToObject(model.getColumnClass(cd.getModelColumn()), rowValue);
		if (oNativeValue instanceof BigDecimal) {
			return "Number";
		} else if (oNativeValue instanceof Date) {
			return "Date";
		} else {

			return "String";

		}

	}

}
