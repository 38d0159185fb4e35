package valdetor.web.widgets;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Copies a UTF-8 classpath resource into the page one char at a time.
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
        // The stream is closed after copying, even if writing fails. The bytes are decoded as
        // UTF-8.
        try (InputStream is=getClass().getClassLoader().getResourceAsStream(strURI); Reader r=new InputStreamReader(is, StandardCharsets.UTF_8))
        {
        for (int n=r.read();n>=0;n=r.read())
            writer.write(n);
        }
    }

    public void post(PageContext pc)
    {
        // do nothing
    }
}
