/*
 * Contract for writing one cell value to the page output.
 */
package valdetor.web.widgets.table2.cell;

import java.io.Writer;

import valdetor.web.widgets.PageContext;

public interface ICellRenderer {
  void write(PageContext pageContext, Writer output, Object value);
}
