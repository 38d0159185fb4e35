/*
 * Replaces the dialog layout with a fixed spinner overlay whose element ID, "DoWait", matches the
 * dialog name that its show and close scripts use.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class DoWait extends Dialog
{

    public DoWait()
    {
        super( "DoWait");
    }
    
    @Override
    public void write(PageContext pc, Writer w) throws IOException
    {
        w.append( "<div id=\"DoWait\"  class=\"ndowait\">\n<div>\n<i class=\"fa fa-spinner fa-pulse fa-3x fa-fw\" style=\"color: white;\"></i>\n</div>\n</div>\n");
    }
}
