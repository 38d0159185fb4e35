/*
 * Looks up the renderer registered for a column definition and lets it write the cell value; a
 * definition with no renderer writes nothing.
 */
package valdetor.web.widgets.table2.cell;

import java.io.Writer;

import valdetor.iui.table2.ColumnDefinition;
import valdetor.web.widgets.PageContext;

public class CellRenderer {
  public static void render(PageContext pageContext, Writer buffer,
      ColumnDefinition columnDefinition, Object value) {
    ICellRenderer cellWriter = RendererRegistry.getInstance().getRenderer(
        columnDefinition);
    if (cellWriter != null) {
      cellWriter.write(pageContext, buffer, value);
    }
  }
}
