/*
 * Pairs a checkbox with a caption label inside one div, placing the caption after the box unless
 * it is set to the left. Nearly all state lives in the two children. Name, value, checked state,
 * event scripts and editability go to the checkbox; caption text and color go to the label; size
 * and style settings go to both. post delegates to the checkbox alone, so only the checkbox reads
 * request data.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class LabeledCheckBox extends Component
{
	Label lbl = new Label();
	CheckBox cb = new CheckBox();
	Boolean bCaptionOnLeft = false;

	public LabeledCheckBox()
	{
		super.addCSSClass("nlcb");
	}

	public LabeledCheckBox(String strName, String strCaption)
	{
		setCSSClass("nlcb");
		setName(strName);
		setCaption(strCaption);
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException
	{
		os.write("<div ");
		if( !NString.blank(getName()) )
		{
			os.write(" name=\"" + getName() + "\"");
		}
		os.write(getAttributeSetters());
		os.write(">\n");
		// The caption position changes only the order of the two inner divs.
		if ( bCaptionOnLeft ) {
			os.write("<div class=\"nlcblbl\">\n");
			lbl.write(pc, os);
			os.write("</div>\n");
			os.write("<div class=\"nlcbcb\">\n");
			cb.write(pc, os);
			os.write("</div>\n");
		} else {
			os.write("<div class=\"nlcbcb\">\n");
			cb.write(pc, os);
			os.write("</div>\n");
			os.write("<div class=\"nlcblbl\">\n");
			lbl.write(pc, os);
			os.write("</div>\n");
		}
		os.write("</div>\n");
	}

	@Override
	public void setID(String id)
	{
		// The id goes to the checkbox, and the label's for attribute points at it, so clicking the
		// caption toggles the box; the wrapper itself keeps no id.
		cb.setID(id);
		lbl.setFor(id);
	}

	@Override
	public void post(PageContext pc)
	{
		cb.post(pc);
	}

	public void setCaption(String caption)
	{
		lbl.setValue(caption);
	}

	@Override
	public void addOnClick(IScript script)
	{
		cb.addOnClick(script);
	}

	@Override
	public void addOnChange(IScript script)
	{
		cb.addOnChange(script);
	}

	@Override
	public void addOnMouseover(IScript script)
	{
		cb.addOnMouseover(script);
	}

	public void setChecked(boolean checked)
	{
		cb.setChecked(checked);
	}

	public boolean isChecked()
	{
		return cb.isChecked();
	}

	public String stringValue()
	{
		return cb.stringValue();
	}

	public void setValue(String str)
	{
		cb.setValue(str);
	}

	@Override
	public void setName(String str)
	{
		// The name is stored only on the checkbox, and getName reads it back from there, so the
		// wrapper div's name attribute equals the checkbox's base name.
		cb.setName(str);
	}

	@Override
	public String getName()
	{
		return cb.getName();
	}

	@Override
	public void setForeground(Color color)
	{
		if( cb != null )
		{
			cb.setForeground(color);
		}
		// The checkbox gets the foreground color, and the wrapper keeps it too, unlike the size
		// and style setters, which go only to the children.
		super.setForeground(color);
	}
	
	public void setCaptionColor(Color color) 
	{
		lbl.setForeground(color);
	}
	
 public void setEditable(boolean editable) { cb.setEditable(editable); }
  @Override
	public void setHtmlDataKeyAttribute(String dataKey) { cb.setHtmlDataKeyAttribute(dataKey); }
	
	@Override
	public void setFontSize(int size) 
	{
		lbl.setFontSize(size);
		cb.setFontSize(size);
	} 

	@Override
	public void setHeight(int height) 
	{
		lbl.setHeight(height);
		cb.setHeight(height);
	}

	@Override
	public void setStyle(String strKey, String strValue)
	{
		lbl.setStyle(strKey, strValue);
		cb.setStyle(strKey, strValue);
	}

	public void setHorizontalAlignment(String strAlign )
	{
		if ( strAlign != null )
		{
			// Any other value, including null, leaves the alignment unchanged.
			switch ( strAlign )
			{
				case "left":
					super.setStyle("text-align", "left");
					break;
				case "right":
					super.setStyle("text-align", "right");
					break;
				case "center":
					super.setStyle("text-align", "center");
					break;
			}
		}
	}


	public void setInputNameSuffix(String suffix)
	{
		cb.setInputNameSuffix(suffix);
	}
	
	public void setCaptionWidth(int width) {
		lbl.setWidth(width);
	}
	
	public void setCaptionFontSize(int size) {
		lbl.setFontSize(size);
	}
	
	public void setCaptionOnLeft(Boolean captionOnLeft) {
		bCaptionOnLeft = captionOnLeft;
	}
}
