package valdetor.web.widgets;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Copies a classpath resource into the page one byte at a time.
 */
public class ResourceContent extends Component
{
    String strURI;

    public ResourceContent(String strURI)
    {
        this.strURI=strURI;
    }

    public void write(PageContext pc, Writer writer) throws IOException
    {
        // The stream is closed after copying, even if writing fails. Each byte is written as one
        // char.
        try (InputStream is=getClass().getClassLoader().getResourceAsStream(strURI))
        {
        for (int n=is.read();n>0;n=is.read())
            writer.write(n);
        }
    }

    public void post(PageContext pc)
    {
        // do nothing
    }
}
