package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import valdetor.util.NString;

/**
 * A Grid Container is a component used to position other components in a grid pattern.<br/>
 * It is written as an HTML table. You place components with the add( component, row, col)
 * method. Rows and columns both start with 0; the table has as many rows and columns as
 * the highest indexes used.
 */

public class GridContainer extends Container
{
    /**
     * Cells are keyed "R<row>:C<col>", e.g. "R2:C3", with one component per cell.
     */
    protected HashMap<String, Component> hs = new HashMap();
    protected int nMaxRows = 0, nMaxCols = 0;
    protected int nCellBorderWidth = 1;
    protected Color cCellBorder = null;
    protected String borderStyle = "";
    protected String strCellWidth = "";
    
    public GridContainer()
    {
        super();
        setCSSClass( "ngridc");
    }

    /**
     * Returns the index of the right most column. This can be used
     * to support HTML colspan functionality OR it can
     * be used for adding a component to the last column
     * @return the highest column index used
     */
    public int getColumnCount()
    {
        return nMaxCols;
    }
    
    /**
     * Sets the border color for the inner cells of the table
     * @param color The color for the borders of each cell in the grid, or null for no border
     */
    public void setCellBorderColor( Color color)
    {
        cCellBorder = color;
    }

    /**
     * Allows setting of the CSS border style, please read about this in CSS documentation as well as 
     * tutorial sites for more info on CSS borders
     * @param border CSS formatted border properties
     */
    public void setCellBorderStyle( String border)
    {
        borderStyle = border;
    }

    /**
     * To set the size of the border, in pixels
     * @param width the CSS border width for the cell
     */
    public void setCellBorderWidth( int width)
    {
        nCellBorderWidth = width;
    }
    
    //Correct usage is add( Component, nRow, nCol) NOT this...
    @Override
    public void add(Component c)
    {
    }
    
    //Correct usage is add( Component, nRow, nCol) NOT this...
    @Override
    public void add( Component c, Object constraint)
    {
    }

    /**
     * Adds a component to the grid, replacing any component already in that cell
     * @param c - the component to add
     * @param nRow - the row (from 0)
     * @param nCol - the column (from 0)
     */
    public void add( Component c, int nRow, int nCol)
    {
        // A component already in the cell is replaced. Sizes only grow: remove and removeAll never
        // shrink nMaxRows or nMaxCols.
        String strKey = "R" + nRow + ":C" + nCol;
        Component cL = hs.get(strKey);
        if (cL != null)
        {
            cL.setParent(null);
        }
        hs.put(strKey, c);
        c.setParent(this);
        // Negative indexes are stored but never written, since write starts at 0.
        if (nRow > nMaxRows)
        {
            nMaxRows = nRow;
        }
        if (nCol > nMaxCols)
        {
            nMaxCols = nCol;
        }
    }

    @Override
    public void write( PageContext pc, Writer os) throws IOException
    {
        os.write("<table" + getAttributeSetters() + ">\n");
        String strStyle = "";
        String strWidth = "";
        
        if (cCellBorder != null)
        {
            // A border colour overrides setCellBorderStyle, and the generated style stays in
            // borderStyle; e.g. width 1 gives "border: 1px solid " plus the colour.
            borderStyle = "border: " + nCellBorderWidth + "px solid " + cCellBorder.getStyleColor() + ";";
        }
        if (!NString.blank( strCellWidth))
        {
            strWidth = "width: " + strCellWidth + ";";
        }
        
        if (!NString.blank( borderStyle) || !NString.blank( strWidth))
        {
            strStyle = "style=\"" + borderStyle + strWidth + "\"";
        }
        // Every cell from 0 up to the highest indexes is written, empty ones as blank cells. One
        // component at (2, 3) gives 3 rows of 4 cells. All cells share the same style.
        for (int nRow = 0; nRow <= nMaxRows; nRow++)
        {
            os.write("<tr>\n");
            for (int nCol = 0; nCol <= nMaxCols; nCol++)
            {
                os.write("<td "+ strStyle + ">\n");
                String strKey = "R" + nRow + ":C" + nCol;
                Component c =hs.get(strKey);
                if (c != null)
                {
                    c.write(pc, os);
                }
                os.write("</td>\n");                
            }
            os.write("</tr>\n");
        }
        os.write("</table>\n");
    }

    @Override
    public void remove(Component c)
    {
        String strKey = null;
        // Matches by identity. If the same component sits in several cells, only one of them is
        // removed.
        for (String str : hs.keySet())
        {
            if (hs.get(str) == c)
            {
                strKey = str;
            }
        }
        if (strKey != null)
        {
            c = hs.remove(strKey);
            if (c != null)
            {
                c.setParent( null);
            }
        }
    }

    @Override
    public void removeAll()
    {
        for (Component c : hs.values())
        {
            c.setParent( null);
        }
        hs.clear();
    }
    
    @Override
    public int getComponentCount()
    {
        return hs.size();
    }

    @Override
    public Component[] getComponents()
    {
        Component[] cmps = new Component[hs.size()];
        int nComponent = 0;
        // HashMap order, so the array order and the post order below are unspecified.
        for (Component c : hs.values())
        {
            cmps[nComponent++]=c;
        }
        return cmps;
    }

    @Override
    public void post(PageContext pc)
    {
        for (Component c : hs.values())
        {
            c.post(pc);
        }
    }
    
    
    public void setCellWidth( String strWidth)
    {
        strCellWidth = strWidth;
    }
} //end of GridContainer
