/*
 * Writes a table cell holding a currency value. The value is formatted by a new Currency on each
 * call and wrapped in a right-justified div around a paragraph. A null writer writes nothing, and
 * an IOException from writing is logged, not thrown.
 */
package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;

import valdetor.iui.table2.tabledata.Currency;
import valdetor.util.Debug;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

/**
 * 
 * Writes a currency to the cell.
 * 
 */
public class CurrencyRenderer extends TextRenderer {

    /**
     * This replaces the parent's write whole, so the parent's dash for blank values and its HTML
     * escaping are not applied here.
     */
    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        if (cellWriter != null) {

            try {
                
                cellWriter.write(DivUtil.getRightJusitfiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                Currency tableData = 
                        new Currency();
                cellWriter.write(tableData.getValue(value));

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());

            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }

}
