/*
 * Writes a table cell holding a number, formatted by a new tabledata Number and wrapped in a
 * left-justified div around a paragraph. A null writer writes nothing, and an IOException from
 * writing is logged and swallowed, leaving whatever markup was already written.
 */
package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.Debug;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

public class NumberRenderer implements ICellRenderer {

    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        if(cellWriter != null) {

            // The text is produced before the try, so only writing failures are caught below.
            String textValue = getNumberValue(value);

            try {
                cellWriter.write(DivUtil.getLeftJustifiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                cellWriter.write(textValue);

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());
            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }

    private String getNumberValue(Object value) {
        // The qualified name keeps this apart from java.lang.Number, which the bare name would
        // mean in this file.
        valdetor.iui.table2.tabledata.Number numberData = 
                new valdetor.iui.table2.tabledata.Number();
        return numberData.getValue(value);
    }

}
