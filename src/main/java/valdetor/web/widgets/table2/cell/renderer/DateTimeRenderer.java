package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.iui.table2.tabledata.DateTime;
import valdetor.util.Debug;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

/**
 * 
 * Writes a DateTime to the cell.
 * 
 */
public class DateTimeRenderer implements ICellRenderer {

    /**
     * Writes a DateTime for the table cell.
     * 
     * @param pageContext The webpage's context.
     * @param cellWriter The cell writer to write to.
     * @param value The DateTime to render.
     */
    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        // Nothing is written without a writer. A null value still goes through the DateTime
        // formatter.
        if (cellWriter != null) {

            try {

                // The div and paragraph are opened here and closed in reverse order below. An
                // IOException is only logged, so a write failing partway leaves open tags in the
                // cell.
                cellWriter.write(DivUtil.getRightJusitfiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                DateTime tableData =
                        new DateTime();
                cellWriter.write(tableData.getValue(value));

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());

            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }
}
