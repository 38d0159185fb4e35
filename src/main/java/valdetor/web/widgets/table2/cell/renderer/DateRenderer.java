package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.iui.table2.tabledata.Date;
import valdetor.util.Debug;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

/**
 * 
 * Writes a date to the cell.
 * 
 */
public class DateRenderer implements ICellRenderer {

    /**
     * Writes a date for the table cell.
     * 
     * @param pageContext The webpage's context.
     * @param cellWriter The cell writer to write to.
     * @param value The date to render.
     */
    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        // Only a null writer skips output. A null value is still handed to the Date formatter.
        if (cellWriter != null) {

            try {
                
                // Closing tags follow in reverse order of these. An IOException is logged and
                // swallowed, so a failure midway can leave the cell's markup unclosed.
                cellWriter.write(DivUtil.getRightJusitfiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                Date tableData = 
                        new Date();
                cellWriter.write(tableData.getValue(value));

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());

            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }
}
