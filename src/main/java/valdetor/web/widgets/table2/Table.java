/*
 * Renders a table model as an HTML table inside a div, writing straight to the given Writer. write
 * emits the opening div, an optional print button and the table tag, then, only when a model is
 * set, a header row and one body row per model row. Both header and body walk the layout's showing
 * columns, so the data-column indices in header and body cells match. Each body cell's content is
 * passed to CellRenderer by its column definition, and an optional tooltip span follows it. The
 * setters only store configuration, and write reads those fields at render time, so they must be
 * called before write.
 */
package valdetor.web.widgets.table2;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

import valdetor.iui.UIEnvironment;
import valdetor.iui.table2.ColumnDefinition;
import valdetor.iui.table2.ColumnRegistry;
import valdetor.iui.table2.ILayout;
import valdetor.iui.table2.ISelectionModel;
import valdetor.iui.table2.ITable;
import valdetor.iui.table2.ITableActionListener;
import valdetor.iui.table2.ITableModel;
import valdetor.iui.table2.ITableModelColumn;
import valdetor.iui.table2.ITableModelColumnExtended;
import valdetor.iui.table2.Style;
import valdetor.util.Debug;
import valdetor.util.NString;
import valdetor.web.widgets.Component;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.VerticalContainer;
import valdetor.web.widgets.table2.cell.CellRenderer;

public class Table extends Component implements ITable {
  private VerticalContainer container;
  private ITableModel tableModel;
  private ILayout tableLayout;
  private ColumnRegistry columnRegistry;
  private boolean allowSelection;
  private boolean allowCellSelection;
  private Style tableStyle;
  private ITableActionListener tableActionListener;
  private ISelectionModel selectionModel;
  /**
   * The print button is written only when this is true; it is off by default.
   */
  private boolean allowPrint = false;

  @Override
  public void write(PageContext pc, Writer os) throws IOException {
    // The opening and closing tags are written even without a model, so the output is always a
    // balanced div and table pair.
    writeOpeningDivAndTableTags(os);
    // Precondition: tableLayout must be set whenever a model is set, because both the head and the
    // body call it without a null check.
    if (tableModel != null) {
      writeTableHeadTag(os);
      writeTableBodyTag(pc, os);
    }
    writeClosingDivAndTableTags(os);
  }

  /**
   * Nothing is read back on post; the method is empty.
   */
  @Override
  public void post(PageContext pc) {
  }

  public UIEnvironment getEnvironment() {
    return UIEnvironment.NWW;
  }

  public void setModel(ITableModel model) {
    this.tableModel = model;
  }

  public void setTableLayout(ILayout layout) {
    this.tableLayout = layout;
  }

  public ILayout getTableLayout() {
    return tableLayout;
  }

  public void setColumnRegistry(ColumnRegistry reg) {
    this.columnRegistry = reg;
  }

  public void setAllowSelection(boolean b) {
    this.allowSelection = b;
  }

  public boolean isAllowSelection() {
    return allowSelection;
  }

  public void setAllowCellSelection(boolean b) {
    this.allowCellSelection = b;
  }

  public boolean isAllowCellSelection() {
    return allowCellSelection;
  }

  public ISelectionModel getSelectionModel() {
    return this.selectionModel;
  }

  public void setStyle(Style s) {
    this.tableStyle = s;
  }

  public Style getStyle() {
    return this.tableStyle;
  }

  /**
   * Only one listener is kept, so a later call replaces the earlier one.
   */
  public void addTableActionListener(ITableActionListener l) {
    this.tableActionListener = l;
  }

  public void allowPrint(boolean allowPrint) {
    this.allowPrint = allowPrint;
  }

  private void writeOpeningDivAndTableTags(Writer os) throws IOException {
    os.write("<div>\n");

    addPrintButton(os);

    // getTableName returns the attribute with its own leading space, so it can be appended
    // directly after the class attribute.
    os.write("<table  class=\"table " + getCSSClass() + "\"");
    os.write(getTableName());
    writeSelectionAttribute(os);

    os.write(">\n");

  }

  /**
   * The button sits in its own div before the table and carries the same data-tablename attribute
   * as the table, so printTable receives a button that names the table.
   */
  private void addPrintButton(Writer os) throws IOException {
    if (allowPrint) {
      os.write("<div style=\"margin-top: 10px; margin-bottom: 10px;\">\n");
      os.write("<button type=\"button\" " + getTableName()
          + " class=\"nButton\" onclick=\"printTable(this)\"> Print </button> ");
      os.write("</div>");
    }
  }

  /**
   * Cell selection takes precedence over row selection. For example, if both flags are true the
   * result is "cell"; if only allowSelection is true it is "row"; if neither is true it is "none".
   */
  private void writeSelectionAttribute(Writer os) throws IOException {
    String selection = "none";
    if (isAllowCellSelection()) {
      selection = "cell";
    } else if (!isAllowCellSelection() && isAllowSelection()) {
      selection = "row";
    }
    os.write(" data-selection=\"" + selection + "\"");
  }

  private void writeClosingDivAndTableTags(Writer os) throws IOException {
    os.write("</table>\n");
    os.write("</div>\n");
  }

  private void writeTableHeadTag(Writer os) throws IOException {
    os.write("<thead \n");
    // The header starts with no selected rows, so the count is written as 0.
    os.write("data-rowsselected=\"0\">");
    os.write("<tr>\n");
    // columnIndex counts only the showing columns, so n showing columns produce data-column values
    // 0 through n-1, the same values the body cells receive.
    int columnIndex = 0;
    for (ITableModelColumn column : tableLayout.getShowingColumns()) {
      os.write("<th ");
      writeTableHeadAttributes(column, os, columnIndex);
      writeEndTag(os);
      writeTableHeadData(os, column);
      os.write("</th>\n");
      columnIndex++;
    }
    os.write("</tr>\n");
    os.write("</thead>\n");
  }

  private void writeTableHeadData(Writer os, ITableModelColumn column)
      throws IOException {
    os.write("<p ");
    writeStyleStartTag(os);
    writeWidth(column, os);
    // Header text is always centered. Its width comes from the same writeWidth call that the th
    // and td cells use.
    StringBuilder alignment = new StringBuilder(" text-align: ");
    alignment.append("center");
    alignment.append(";");
    os.write(alignment.toString());
    writeStyleEndAttributes(os);

    writeEndTag(os);
    // A null result from trim produces empty header text. Otherwise the name is escaped before it
    // is written.
    String columnName = NString.trim(column.getColumnName());
    os.write(columnName == null ? "" : escapeAttribute(columnName));
    os.write("</p>");
  }

  private void writeEndTag(Writer os) throws IOException {
    os.write(">");
  }

  private void writeTableHeadAttributes(ITableModelColumn column, Writer os,
      int columnIndex) throws IOException {
    String tableHeadClass = "class=\"tableheader\"";
    os.write(tableHeadClass);
    os.write(getTableName());
    os.write(getColumnType(column.getColumnDefinition()));
    os.write(getDataColumn(columnIndex));
    writeStyleStartTag(os);
    writeWidth(column, os);
    writeStyleEndAttributes(os);
  }

  private void writeStyleEndAttributes(Writer os) throws IOException {
    os.write("\"");
  }

  private void writeStyleStartTag(Writer os) throws IOException {
    os.write("style= \" ");
  }

  /**
   * The attribute is rebuilt from getName on every call.
   */
  private String getTableName() {
    StringBuilder tableName = new StringBuilder();
    tableName.append(" data-tablename=\"" + this.getName() + "\"");
    return tableName.toString();
  }

  private void writeTableBodyTag(PageContext pageContext, Writer os)
      throws IOException {

    os.write("<tbody class=\"tablebody\">\n");
    // getRowCount is read again on each pass. A model with zero rows produces an empty tbody.
    for (int rowIndex = 0; rowIndex < this.tableModel.getRowCount(); rowIndex++) {
      os.write("<tr ");
      writeDataSelectedFalse(os);
      // Each tr is marked unselected and records the model's row index as a decimal number.
      writeOriginalRowIndex(os, rowIndex);
      os.write(">\n");

      // colIndex indexes the showing columns, but getValueAt is given the model's row index.
      for (int colIndex = 0; colIndex < tableLayout.getShowingColumns().size(); colIndex++) {
        ITableModelColumn column = tableLayout.getShowingColumns().get(
            colIndex);

        os.write("<td ");
        writeTableDataAttributes(os, colIndex, column, rowIndex);
        os.write(" >");
        Object value = column.getValueAt(rowIndex);
        // If no renderer is registered for the column definition, nothing is written for the
        // value, and the cell holds at most the tooltip.
        CellRenderer.render(pageContext, os, column.getColumnDefinition(),
            value);
        // The tooltip span goes inside the same td, after the value, which matches the
        // tooltip-parent class written on the cell.
        addToolTip(os, column, rowIndex);
        os.write("</td>\n");
      }
      os.write("</tr>\n");
    }
    os.write("</tbody>\n");
  }

  private void writeDataSelectedFalse(Writer os) throws IOException {
    os.write(" data-selected='false'");
  }

  private void writeTableDataAttributes(Writer os, int columnIndex,
      ITableModelColumn column, int rowIndex) throws IOException {
    // Each td carries its class, column index, table name, data-selected='false', the column index
    // a second time, a row link and a width style, in that order.
    os.write("class=\"tabledata tooltip-parent\"");
    os.write(getDataColumn(columnIndex));
    os.write(getTableName());
    writeDataSelectedFalse(os);
    writeColumnNumber(os, columnIndex);
    writeRedirects(os, rowIndex);
    writeStyleStartTag(os);
    writeWidth(column, os);
    writeStyleEndAttributes(os);
  }

  /**
   * Each cell gets either data-pageuri or data-externalpageuri, never both, depending on
   * hasExternalUri. Write errors are logged rather than thrown.
   */
  private void writeRedirects(Writer os, int rowIndex) {
    if (!this.tableModel.hasExternalUri()) {
      writePageUri(os, rowIndex);
    } else {
      writeExternalPageUri(os, rowIndex);
    }
  }

  /**
   * A width of 0 or less writes nothing. For example, a width of 120 writes " width: 120px;". The
   * same call is used in the th, the header p and the td.
   */
  private void writeWidth(ITableModelColumn column, Writer os)
      throws IOException {
    if (tableLayout.getWidth(column) > 0) {
      StringBuilder width = new StringBuilder(" width: ");
      width.append(tableLayout.getWidth(column));
      width.append("px;");
      os.write(width.toString());
    }
  }

  private String getDataColumn(int columnIndex) {
    StringBuilder dataColumn = new StringBuilder();
    dataColumn.append("data-column=\"" + String.valueOf(columnIndex) + "\"");
    return dataColumn.toString();
  }

  private void writeColumnNumber(Writer os, int columnIndex) throws IOException {
    os.write(getDataColumn(columnIndex));
  }

  /**
   * When the definition has no JavaScript type, this returns an empty string, so no data-type
   * attribute appears.
   */
  private String getColumnType(ColumnDefinition columnDefinition) {
    if (columnDefinition.getJavaScriptType() != null) {
      StringBuilder dataType = new StringBuilder();
      dataType.append("data-type=\""
          + columnDefinition.getJavaScriptType() + "\"");
      return dataType.toString();
    }
    return "";
  }

  /**
   * Only extended columns can have tooltips, and a blank tip writes nothing. An IOException is
   * logged, so rendering carries on with the next cell.
   */
  private void addToolTip(Writer os, ITableModelColumn column, int rowIndex) {
    if (column instanceof ITableModelColumnExtended) {
      ITableModelColumnExtended extendedColumn = (ITableModelColumnExtended) column;

      String toolTip = extendedColumn.getToolTip(rowIndex);
      if (!NString.isBlank(toolTip)) {
        try {
          os.write("<span class=\"tooltip\" ");
          writeStyleStartTag(os);
          writeToolTipForeGround(extendedColumn, rowIndex, os);
          writeToolTipBackGround(extendedColumn, rowIndex, os);
          writeStyleEndAttributes(os);
          os.write(">");
          os.write(escapeAttribute(toolTip));
          os.write("</span>");
        } catch (IOException ex) {
          Debug.getInstance().log(ex);
        }
      }
    }
  }

  private void writeToolTipForeGround(ITableModelColumnExtended extendedColumn,
      int rowIndex, Writer os) throws IOException {
    // A null color leaves the default. For example, a Color of (255, 0, 0) writes " color:
    // rgb(255, 0, 0);".
    Color foreGround = extendedColumn.getTipForegroundColor(rowIndex);
    if (foreGround != null) {
      StringBuilder color = new StringBuilder();
      color.append(" color: rgb(");
      color.append(foreGround.getRed());
      color.append(", ");
      color.append(foreGround.getGreen());
      color.append(", ");
      color.append(foreGround.getBlue());
      color.append(");");
      os.write(color.toString());
    }
  }

  private void writeToolTipBackGround(ITableModelColumnExtended extendedColumn,
      int rowIndex, Writer os) {
    // Uses the same rgb format as the foreground color, but catches and logs its own IOException.
    Color backGround = extendedColumn.getTipBackgroundColor(rowIndex);
    if (backGround != null) {
      try {
        StringBuilder color = new StringBuilder();
        color.append(" background-color: rgb(");
        color.append(backGround.getRed());
        color.append(", ");
        color.append(backGround.getGreen());
        color.append(", ");
        color.append(backGround.getBlue());
        color.append(");");
        os.write(color.toString());
      } catch (IOException ex) {
        Debug.getInstance().log(ex);
      }
    }
  }

  /**
   * A null or blank row URI writes no attribute. A non-blank one is escaped before it is written.
   */
  private void writePageUri(Writer os, int rowIndex) {
    String pageUri = tableModel.getRowUri(rowIndex);
    if (!NString.isBlank(pageUri)) {
      try {
        StringBuilder dataUriKey = new StringBuilder();
        dataUriKey.append(" data-pageuri=\"");
        dataUriKey.append(escapeAttribute(pageUri));
        dataUriKey.append("\"");
        os.write(dataUriKey.toString());
      } catch (IOException ex) {
        Debug.getInstance().log(ex);
      }
    }
  }

  private void writeOriginalRowIndex(Writer os, int rowIndex) {
    try {
      StringBuilder rowIndexAttribute = new StringBuilder();
      rowIndexAttribute.append(" data-originalrowindex=\"");
      rowIndexAttribute.append(rowIndex);
      rowIndexAttribute.append("\"");
      os.write(rowIndexAttribute.toString());
    } catch (IOException ex) {
      Debug.getInstance().log(ex);
    }
  }

  private void writeExternalPageUri(Writer os, int rowIndex) {
    // hasExternalUri is checked again here, so this method writes nothing for a model without
    // external URIs, whoever calls it.
    if (tableModel.hasExternalUri()) {
      String pageUri = tableModel.getExternalRowUri(rowIndex);
      if (!NString.isBlank(pageUri)) {
        try {
          StringBuilder dataUriKey = new StringBuilder();
          dataUriKey.append(" data-externalpageuri=\"");
          dataUriKey.append(escapeAttribute(pageUri));
          dataUriKey.append("\"");
          os.write(dataUriKey.toString());
        } catch (IOException ex) {
          Debug.getInstance().log(ex);
        }
      }
    }

  }

  // Escapes a value so it stays inside a double-quoted HTML attribute.
  private String escapeAttribute(String value) {
    // "&" must be replaced first. If it came later, the "&" inside "&quot;", "&lt;" and "&gt;"
    // would be escaped again. The value must not be null.
    return value.replace("&", "&amp;").replace("\"", "&quot;")
        .replace("<", "&lt;").replace(">", "&gt;");
  }

}
