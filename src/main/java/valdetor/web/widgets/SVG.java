/*
 * Backs a component with a Batik SVGGraphics2D so that server code can draw with the Java 2D API
 * and emit the result as inline SVG. getGraphics creates the drawing surface on first use and
 * returns the same one afterwards. Callers draw on it, and write then streams everything drawn so
 * far.
 */
package valdetor.web.widgets;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import valdetor.util.Debug;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SVG extends Component
{

    SVGGraphics2D g;

    /**
     * The surface lasts as long as the component, so drawings from every call, including repeated
     * writes by subclasses, pile up in the one document that write streams.
     */
    public Graphics2D getGraphics()
    {
        if (g==null)
        {
            // Get a DOMImplementation.
            String svgNamespace = "http://www.w3.org/2000/svg";
            DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();

            // Create an instance of org.w3c.dom.Document.
            Document doc = impl.createDocument(svgNamespace, "svg", null);

            g = new SVGGraphics2D(doc);
        }
        return g;
    }

    // renders
    public void write(PageContext pc,Writer os) throws IOException
    {
        os.write("<div class=\"nsvg\"");
        os.write(this.getAttributeSetters());
        os.write(this.getOnScripts());
        os.write(">\n");
        // Streams the SVG markup inside a div that carries the component's attributes and scripts.
        // getGraphics makes an empty drawing surface when nothing was drawn yet.
        getGraphics();
        g.stream(os);
        os.write("</div>");
    }

    public void post(PageContext pc)
    {

    }

    public static void main(String[] args)
    {
        try
        {
            SVG svg=new SVG();
            svg.setWidth(100);
            svg.setHeight(100);
            Graphics g=svg.getGraphics();
            // Demo: draws a 10 by 10 square at (10,10) and prints the markup to standard output
            // with no page context.
            g.drawRect(10,10,10,10);

            Writer w=new OutputStreamWriter(System.out);
            svg.write(null,w);
            w.flush();
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
}
