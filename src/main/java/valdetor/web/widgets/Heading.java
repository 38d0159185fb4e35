package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class Heading extends Component
{
    String strType = "H1";
    String strValue = "";
    
    public Heading()
    {
    }
    
    public Heading( String value)
    {
        setValue( value);
    }
    
    public Heading( int nLevel, String strValue)
    {
        // There is no range check; e.g. level 2 gives H2.
        strType = "H" + nLevel;
        setValue( strValue);
    }
    
    /**
     * Allows setting of the text for this component
     * @param value The text for this component
     */
    public void setValue( String value)
    {
        strValue = value;
    }
    
    /**
     * Returns the current text value for this component
     * @return The current text as a String
     */
    public String getValue()
    {
        return strValue;
    }
    
    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        os.write("<");
        os.write( strType);
        os.write(getAttributeSetters());
        os.write(">");
        // The text is HTML-escaped; the tag defaults to H1.
        os.write( eht( strValue));
        os.write("</");
        os.write( strType);
        os.write(">\n");
    }

    @Override
    public void post(PageContext pc)
    {
    }
}
