/*
 * Writes an hr element carrying the nhr class and the widget's other attributes.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class HorizontalRule extends InputBase
{
    public HorizontalRule()
    {
        super();
        setCSSClass("nhr");
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        os.write("<hr ");
        os.write(getAttributeSetters());
        os.write(">\n");
    }
}
