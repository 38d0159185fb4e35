/*
 * Renders an iframe at full container width and at the component's height, loading the set source
 * inside a sandbox. post does nothing because the frame has no input.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class IFrame extends Component
{
	String strHREF=null;

	public IFrame()
	{
	}

	public IFrame(String name)
	{
		setName(name);
	}

  @Override
 	public void post(PageContext pc)
  {
  }

  public void setHREF(String href)
	{
		strHREF=href;
	}

	public String getHREF()
	{
		return(strHREF);
	}

  @Override
	public void write(PageContext pc, Writer os) throws IOException
  {
		// Nothing is written until a source is set and the height is positive, so a zero-height
		// frame produces no markup.
		if(strHREF!=null && getHeight()>0)
		{
			String html = "<iframe \n  src=\"" + strHREF + "\" \n  style=\"width:100%; height:"+getHeight()+"px; border: 0; overflow-y: hidden;\"\n  sandbox=\"allow-top-navigation-by-user-activation allow-forms allow-popups allow-scripts allow-same-origin\" \n></iframe>\n";

			os.write(html);
		}
  }
}
