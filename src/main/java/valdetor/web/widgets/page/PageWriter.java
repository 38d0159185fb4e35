/*
 * Renders a whole Page as HTML. The head holds font preloads, inline font-face styles, the page's
 * stylesheets and scripts, a favicon, a header script, meta tags and the title; the body holds the
 * page's attribute setters, an onload hook, then the content containers and dialogs. write fixes
 * this order, and writeHeadTags, getOnLoad and writeContentTags are protected so a subclass can
 * place the same pieces elsewhere. getOnLoad and writeHeadTags both test the page's onload list,
 * so the body gets an onload attribute exactly when the head defines valdetor_on_load.
 */
package valdetor.web.widgets.page;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;
import valdetor.web.widgets.Container;
import valdetor.web.widgets.Dialog;
import valdetor.web.widgets.IMeta;
import valdetor.web.widgets.IPageWriter;
import valdetor.web.widgets.IScript;
import valdetor.web.widgets.Page;
import valdetor.web.widgets.PageContext;

public class PageWriter implements IPageWriter {

    Page pg;

    /**
     * False by default, which makes write add translate="no" to the html element;
     * setTranslate(true) leaves the attribute out.
     */
    boolean bTranslate = false;

    public PageWriter(Page pg) {
        this.pg = pg;
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        if (!bTranslate) {
            os.write("<html translate=\"no\">\n");
        } else {
            os.write("<html>\n");
        }
        os.write("<head>\n");
        writeHeadTags(pc, os);
        os.write("</head>\n");
        // The attribute setter text and the onload attribute are joined with no space added
        // between them.
        os.write("<body " + pg.getAttributeSetters() + getOnLoad() + ">\n");
        writeContentTags(pc, os);

        os.write("</body>\n");

        os.write("</html>\n");
        // Flushing pushes the whole page to the underlying stream before write returns.
        os.flush();
    }

    /**
     * All containers are written before any dialog, each group in list order.
     */
    protected void writeContentTags(PageContext pc, Writer os) throws IOException {
        for (Container c : pg.getContent()) {
            c.write(pc, os);
        }

        for (Dialog dlg : pg.getDialogs()) {
            dlg.write(pc, os);
        }
    }

    protected String getOnLoad() {
        String strOnLoad = "";

        // The handler calls valdetor_on_load, which writeHeadTags defines from the same list. Both
        // checks must stay in step, or the body would call a function that does not exist.
        if (!pg.getOnLoad()
                .isEmpty())
            strOnLoad = "onload=\"valdetor_on_load();\"";
        return strOnLoad;

    }

    protected void writeHeadTags(PageContext pc, Writer os) throws IOException {
        // The four preloads name the same woff2 files that getFontStyle declares, so the browser
        // starts fetching them before it parses the style block.
        os.write(
                "<link rel=\"preload\" href=\"font/Montserrat-v26-italic-latin-ext.woff2\" as=\"font\" crossorigin=\"anonymous\"" +
                        "type=\"font/woff2\">");
        os.write(
                "<link rel=\"preload\" href=\"font/Montserrat-v26-italic-latin.woff2\" as=\"font\" crossorigin=\"anonymous\"" +
                        "type=\"font/woff2\">");
        os.write(
                "<link rel=\"preload\" href=\"font/Montserrat-v26-normal-latin-ext.woff2\" as=\"font\" crossorigin=\"anonymous\"" +
                        "type=\"font/woff2\">");
        os.write(
                "<link rel=\"preload\" href=\"font/Montserrat-v26-normal-latin.woff2\" as=\"font\" crossorigin=\"anonymous\"" +
                        "type=\"font/woff2\">");

        os.write(getFontStyle());

        // Stylesheet links come before script tags, and each group keeps list order.
        for (String str : pg.getCSS()) {
            os.write("<link  rel=\"stylesheet\" type=\"text/css\" href=\"" + str + "\"/>\n");
        }

        for (String str : pg.getJS()) {
            os.write("<script src=\"" + str + "\" ></script>\n");
        }
        os.write("<link rel=\"icon\" href=\"images/favicon.png\" type=\"image/x-icon\" />");
        String strHeaderScript = pg.getHeaderScript();
        // Onload scripts are appended to any header script inside valdetor_on_load, each followed by
        // ";\n". For example, a() and b() give "function valdetor_on_load(){\na();\nb();\n}".
        if (!pg.getOnLoad()
                .isEmpty()) {
            // A null header script becomes empty so that the onload function can be appended to
            // it.
            if (strHeaderScript == null)
                strHeaderScript = "";
            strHeaderScript += "function valdetor_on_load(){\n";
            for (IScript sOnLoad : pg.getOnLoad())
            {
                strHeaderScript += sOnLoad.getScript();
                strHeaderScript += ";\n";
            }

            strHeaderScript += "}\n";

        }

        // With no header script and no onload entries, no script element is written. An empty,
        // non-null header script still produces an empty script element.
        if (strHeaderScript != null) {
            os.write("<script >\n");
            os.write(strHeaderScript);
            os.write("</script>\n");
        }
        // Each meta object writes its own tag in list order.
        for (IMeta m : pg.getMeta())
            m.write(pc, os);

        // The title is written only when NString.blank reports that it isn't blank, and it is
        // inserted as given.
        if (!NString.blank(pg.getTitle()))
            os.write("<title>" + pg.getTitle() + "</title>\n");
    }

    public String getFontStyle() {
        String font = "/* latin-ext */\n" +
                "@font-face {\n" +
                "  font-family: 'Montserrat';\n" +
                "  font-style: italic;\n" +
                "  font-weight: 100 900;\n" +
                "  font-display: swap;\n" +
                "  src: url(font/Montserrat-v26-italic-latin-ext.woff2) format('woff2');\n" +
                "  unicode-range: U+0100-02AF, U+0304, U+0308, U+0329, U+1E00-1E9F, U+1EF2-1EFF, U+2020, U+20A0-20AB, U+20AD-20C0, U+2113, U+2C60-2C7F, U+A720-A7FF;\n" +
                "}\n" +
                "/* latin */\n" +
                "@font-face {\n" +
                "  font-family: 'Montserrat';\n" +
                "  font-style: italic;\n" +
                "  font-weight: 100 900;\n" +
                "  font-display: swap;\n" +
                "  src: url(font/Montserrat-v26-italic-latin.woff2) format('woff2');\n" +
                "  unicode-range: U+0000-00FF, U+0131, U+0152-0153, U+02BB-02BC, U+02C6, U+02DA, U+02DC, U+0304, U+0308, U+0329, U+2000-206F, U+2074, U+20AC, U+2122, U+2191, U+2193, U+2212, U+2215, U+FEFF, U+FFFD;\n" +
                "}\n" +
                "/* latin-ext */\n" +
                "@font-face {\n" +
                "  font-family: 'Montserrat';\n" +
                "  font-style: normal;\n" +
                "  font-weight: 100 900;\n" +
                "  font-display: swap;\n" +
                "  src: url(font/Montserrat-v26-normal-latin-ext.woff2) format('woff2');\n" +
                "  unicode-range: U+0100-02AF, U+0304, U+0308, U+0329, U+1E00-1E9F, U+1EF2-1EFF, U+2020, U+20A0-20AB, U+20AD-20C0, U+2113, U+2C60-2C7F, U+A720-A7FF;\n" +
                "}\n" +
                "/* latin */\n" +
                "@font-face {\n" +
                "  font-family: 'Montserrat';\n" +
                "  font-style: normal;\n" +
                "  font-weight: 100 900;\n" +
                "  font-display: swap;\n" +
                "  src: url(font/Montserrat-v26-normal-latin.woff2) format('woff2');\n" +
                "  unicode-range: U+0000-00FF, U+0131, U+0152-0153, U+02BB-02BC, U+02C6, U+02DA, U+02DC, U+0304, U+0308, U+0329, U+2000-206F, U+2074, U+20AC, U+2122, U+2191, U+2193, U+2212, U+2215, U+FEFF, U+FFFD;\n" +
                "}";

        StringBuilder builder = new StringBuilder();
        builder.append("<style type=\"text/css\">\n");
        builder.append(font);
        builder.append("\n</style>");
        return builder.toString();
    }

    @Override
    public void setTranslate(boolean bTranslate) {
        this.bTranslate = bTranslate;
    }

}
