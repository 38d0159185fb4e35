package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.iui.table2.tabledata.Percent;
import valdetor.util.Debug;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

/**
 * 
 * Writes a percent to the cell.
 * 
 */
public class PercentRenderer implements ICellRenderer {

    /**
     * Writes a percent for the table cell.
     * 
     * @param pageContext The webpage's context.
     * @param cellWriter The cell writer to write to.
     * @param value The Percent to render.
     */
    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        // Nothing is written without a writer. The value, even null, goes straight to the Percent
        // formatter.
        if (cellWriter != null) {

            try {

                // Tags close in reverse order below. A logged IOException ends the cell early and
                // can leave the div and paragraph open.
                cellWriter.write(DivUtil.getRightJusitfiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                Percent tableData =
                        new Percent();
                cellWriter.write(tableData.getValue(value));

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());

            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }
}
