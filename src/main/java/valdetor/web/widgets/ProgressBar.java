/*
 * Paints a progress bar on the drawing surface inherited from SVG, then lets SVG stream it. write
 * draws the background, the outline, the filled share and the percent label in that order, so each
 * later layer covers the earlier ones.
 */
package valdetor.web.widgets;

import java.awt.Graphics;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import valdetor.util.Debug;

public class ProgressBar extends SVG
{
    Color cBackground=Color.silver;
    Color cForeground=Color.gray;
    Color cFontColor=Color.black;

    int nPercent=5;
    int nWidth,nHeight;

    public ProgressBar(){
        setHeight(20);
        setWidth(120);
    }

    public void setBackground(Color c)
    {
        cBackground=c;
    }
    public void setForeground(Color c)
    {
        cForeground=c;
    }
    public void setFontColor(Color c)
    {
        cFontColor=c;
    }
    public void setPercentComplete(int n)
    {
        // Values outside 0 to 100 are ignored, so the bar keeps the default 5 or the last valid
        // value.
        if (n>=0 && n<=100)
            nPercent=n;
    }
    public int getPercentComplete()
    {
        return nPercent;
    }
    public void setWidth(int n)
    {
        nWidth=n;
        super.setWidth(n);
    }
    public void setHeight(int n)
    {
        nHeight=n;
        super.setHeight(n);
    }
    public void write(PageContext pc,Writer os) throws IOException
    {
        Graphics g=getGraphics();
        g.setColor(cBackground.getAWTColor());
        g.fillRect(0,0,nWidth,nHeight);
        g.setColor(cForeground.getAWTColor());
        g.drawRect(0,0,nWidth,nHeight);
        // The filled width is nWidth*nPercent/100 in integer arithmetic. For example, 120 wide at
        // 25% gives 30 pixels, and 33% gives 39 (39.6 truncated).
        g.fillRect(0,0,nWidth*nPercent/100,nHeight);
        g.setColor(cFontColor.getAWTColor());
        int nSize=g.getFont().getSize();
        // Centres the label vertically. With a 20 high bar and a 12 point font the pad is 4 and
        // the baseline lands at 16; a font taller than the bar gives a negative pad. The x
        // position is always 50.
        int nPad=(nHeight-nSize)/2;
        g.drawString(""+nPercent+"%",50,nSize+nPad);
        super.write(pc,os);
    }
    public static void main(String[] args)
    {
        try{
            ProgressBar pb=new ProgressBar();
            pb.setPercentComplete(25);
            Writer w=new OutputStreamWriter(System.out);
            pb.write(null,w);
            w.flush();
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
}
