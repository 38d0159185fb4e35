package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes its html string verbatim, without escaping. Posting changes nothing.
 */
public class RawHtml extends Component
{

    private String html;

    /**
     * html must be set first, because Writer.write throws on null.
     */
    public void write(PageContext pc, Writer os) throws IOException
    {
        os.write(html);
    }

    public void post(PageContext pc)
    {
    }

    /**
     * Sets the html.
     * 
     * @param html the html to set
     */
    public void setHtml(String html)
    {
        this.html = html;
    }
    
}
