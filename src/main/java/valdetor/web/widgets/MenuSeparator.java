/*
 * Writes a horizontal rule between menu entries and ignores posted data. The copy constructor has
 * nothing to copy because the class holds no fields.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class MenuSeparator extends Component
    {
    public MenuSeparator()
        {
        }

    public MenuSeparator(MenuSeparator ms)
        {
        }

    @Override
    public void write( PageContext pc, Writer os ) throws IOException
        {
        os.write("<hr>");   
        }

    @Override
    public void post( PageContext pc )
        {
        }
    }
