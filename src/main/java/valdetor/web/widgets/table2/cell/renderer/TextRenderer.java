/*
 * Writes a table cell of plain text. getValue turns the cell value into a string, escapeHtml
 * replaces the HTML-special characters in it, and write wraps the result in a left-justified div
 * and a paragraph. An IOException from the writer is logged, not thrown.
 */
package valdetor.web.widgets.table2.cell.renderer;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import valdetor.util.DateUtil;
import valdetor.util.Debug;
import valdetor.util.NString;
import valdetor.web.widgets.PageContext;
import valdetor.web.widgets.table2.cell.ICellRenderer;
import valdetor.web.widgets.util.DivUtil;
import valdetor.web.widgets.util.ParagraphUtil;

public class TextRenderer implements ICellRenderer {

    @Override
    public void write(PageContext pageContext, Writer cellWriter, Object value) {
        if(cellWriter != null) {

            // The value is converted before any markup is started, so a value of an unsupported
            // type fails before a single tag is written.
            String textValue = getValue(value);

            try {
                cellWriter.write(DivUtil.getLeftJustifiedDiv());
                cellWriter.write(ParagraphUtil.getStartingTag());

                cellWriter.write(escapeHtml(textValue));

                cellWriter.write(ParagraphUtil.getEndTag());
                cellWriter.write(DivUtil.getEndingTag());
            } catch (IOException ex) {
                Debug.getInstance().log(ex);
            }
        }
    }

    /**
     * Converts the value in steps that feed each other: a Date becomes the date-time text from
     * DateUtil, an Integer becomes its decimal digits, and a Boolean becomes Y or N. Anything else
     * must already be a String or null, or the cast below throws ClassCastException.
     */
    private String getValue(Object text) {
        
        if(text instanceof Date) {
            Date d = (Date)text;
            text = DateUtil.getOasisDateTimeStandard(d);
        }

        if(text instanceof Integer) {
            text = text.toString();
        }

        if(text instanceof Boolean) {
            Boolean b = (Boolean)text;
            text = b ? "Y" : "N";
        }

        String textValue = (String)text;
        // Text that NString reports as blank, or the empty string, is shown as a single dash so
        // the cell has visible content.
        if(NString.isBlank(textValue) || textValue.equals("")) {
            return "-";
        }

        return textValue;
    }

    /**
     * Escapes the five HTML-special characters one at a time, so a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. The builder grows past the input length as entities are added.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch(c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
