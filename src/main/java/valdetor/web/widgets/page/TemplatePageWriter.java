/*
 * Renders a page by copying a template supplied by the caller and replacing four fixed
 * placeholders with the pieces PageWriter produces: head tags, body attributes, the onload
 * attribute and the body content. write scans the template one character at a time with a
 * four-state machine. It buffers text from a first '{' until it knows whether a placeholder is
 * complete, then hands the buffered text to evaluateCode.
 */
package valdetor.web.widgets.page;

import java.io.IOException;
import java.io.Writer;

import valdetor.web.widgets.Page;
import valdetor.web.widgets.PageContext;

public class TemplatePageWriter extends PageWriter {

    String strTemplate;

    /**
     * Scanner states: plain copy, one '{' seen, inside a placeholder, and one '}' seen inside a
     * placeholder.
     */
    static final int STATE_COPY = 0;
    static final int STATE_LB1 = 1;
    static final int STATE_CODE = 2;
    static final int STATE_RB1 = 3;

    public TemplatePageWriter(Page pg, String strTemplate) {
        super(pg);
        this.strTemplate = strTemplate;
    }

    // copies the template, replacing each {{...}} placeholder via evaluateCode
    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        int nState = STATE_COPY;
        StringBuilder sbCode = new StringBuilder();
        for (int nIndex = 0; nIndex < strTemplate.length(); nIndex++) {
            char ch = strTemplate.charAt(nIndex);

            switch (nState) {
            case STATE_COPY:
                if (ch == '{') {
                    sbCode.setLength(0);
                    sbCode.append(ch);
                    nState = STATE_LB1;
                } else
                    os.write(ch);
                break;

            // A lone '{' does not start a placeholder, so "{x" is written back out as "{x". A
            // second '{' starts one, and any further '{' becomes part of the code.
            case STATE_LB1:
                if (ch == '{') {
                    sbCode.append(ch);
                    nState = STATE_CODE;
                } else {
                    sbCode.append(ch);
                    os.write(sbCode.toString());
                    nState = STATE_COPY;
                }
                break;

            case STATE_CODE:
                if (ch == '}') {
                    sbCode.append(ch);
                    nState = STATE_RB1;
                } else
                    sbCode.append(ch);
                break;

            // A single '}' that is not followed by another stays in the code, so "{{a}b}}" is
            // passed whole to evaluateCode.
            case STATE_RB1:
                if (ch == '}') {
                    sbCode.append(ch);
                    evaluateCode(pc, os, sbCode.toString());
                    nState = STATE_COPY;
                } else {
                    sbCode.append(ch);
                    nState = STATE_CODE;
                }
                break;
            }
        }
        // If the template ends inside an unfinished placeholder, the buffered text is written as
        // it is.
        if (nState != STATE_COPY)
            os.write(sbCode.toString());
        os.flush();
    }

    /**
     * Matches the whole buffered text, braces included, exactly. Any other text writes nothing;
     * for example, "{{ page_head }}" with spaces produces no output.
     */
    protected void evaluateCode(PageContext pc, Writer os, String strCode) throws IOException {
        switch (strCode) {
        case "{{page_head}}":
            writeHeadTags(pc, os);
            break;
        case "{{page_body_onload}}":
            os.write(getOnLoad());
            break;
        case "{{page_body_attributes}}":
            os.write(pg.getAttributeSetters());
            break;
        case "{{page_body}}":
            writeContentTags(pc, os);
            break;
        }
    }

    /**
     * Shows a template that puts all four placeholders into a standard page layout.
     */
    String strExample = "<html><head>{{page_head}}</head><body {{page_body_attributes}} {{page_body_onload}}>{{page_body}}</body></html>";
}
