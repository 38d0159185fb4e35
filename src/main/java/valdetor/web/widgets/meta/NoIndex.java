/*
 * Writes a robots meta tag that asks search engines not to index the page; every call writes the
 * same tag and ignores the page context.
 */
package valdetor.web.widgets.meta;

import java.io.IOException;
import java.io.Writer;

import valdetor.web.widgets.IMeta;
import valdetor.web.widgets.PageContext;

public class NoIndex implements IMeta {

    /**
     * @see valdetor.web.widgets.IMeta#write(valdetor.web.widgets.PageContext, java.io.Writer)
     */
    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        os.write("<meta name=\"robots\" content=\"noindex\">");
    }

}
