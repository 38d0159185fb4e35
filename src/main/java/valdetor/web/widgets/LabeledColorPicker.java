/*
 * Combines a caption label and a color picker in one div, passing value, name, event scripts,
 * placeholder and editability to the picker. The layout is chosen at write time. By default the
 * label and picker share one div; after setVerticalLayout they go into a column container, and the
 * label gets a left margin. The caption width is held here and applied to the label only when the
 * label is rendered. post reads request data through the picker alone.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;

import valdetor.util.NString;

public class LabeledColorPicker extends Component
{
	Label lbl = new Label();
	ColorPicker tf = new ColorPicker();
	Boolean bVertical= false;
	/**
	 * Caption width in pixels; zero or less leaves the label's width untouched.
	 */
	int nCaptionWidth;

	public LabeledColorPicker()
	{
		super.addCSSClass("nltf");
	}

	public LabeledColorPicker(String strName, String strCaption)
	{
		setCSSClass("nltf");
		setName(strName);
		setCaption(strCaption);
	}

	public ColorPicker getColorPicker()
	{
		return tf;
	}

	@Override
	public void addOnClick(IScript script)
	{
		tf.addOnClick(script);
	}

	@Override
	public void addOnChange(IScript script)
	{
		tf.addOnChange(script);
	}

	@Override
	public void addOnMouseover(IScript script)
	{
		tf.addOnMouseover(script);
	}

	@Override
	public void addOnKeyDown(IScript script)
	{
		tf.addOnKeyDown(script);
	}

	@Override
	public void addOnKeyPress(IScript script)
	{
		tf.addOnKeyPress(script);
	}

	@Override
	public void addOnKeyUp(IScript script)
	{
		tf.addOnKeyUp(script);
	}

	@Override
	public void addOnFocus(IScript script)
	{
		tf.addOnFocus(script);
	}

	@Override
	public void addOnFocusIn(IScript script)
	{
		tf.addOnFocusIn(script);
	}

	@Override
  public void addOnFocusOut(IScript script) {
    tf.addOnFocusOut(script);
  }

	@Override
	public void setPlaceholder(String placeholder)
	{
		tf.setPlaceholder(placeholder);
	}

	private String getLabelDivStyle()
	{
		String style;

		if( nCaptionWidth > 0 )
		{
			style = " style='width: " + nCaptionWidth + "px'";
		}
		else
		{
			style = "";
		}

		return style;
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
		if (!bVertical) {
			os.write("<div class=\"nltflbl\">\n");
			// A blank caption writes no label at all, but the picker and its surrounding divs are
			// still written.
			if( !NString.blank(lbl.getFormattedValue()) )
			{
				if( nCaptionWidth > 0 )
				{
					// The width is applied at write time, so setCaptionWidth can be called before
					// or after the caption is set; the label keeps this width afterwards.
					lbl.setWidth(nCaptionWidth);
				}
				lbl.write(pc, os);
			}
			tf.write(pc, os);
			os.write("</div>\n");
		} else {
			os.write("<div class=\"column-container\">\n");
			if( !NString.blank(lbl.getFormattedValue()) )
			{
				if( nCaptionWidth > 0 )
				{
					lbl.setWidth(nCaptionWidth);
				}
				// Set on every vertical write, so repeated writes just apply the same 8-pixel
				// margin again.
				lbl.setMarginLeft(8);
				lbl.write(pc, os);
			}
			tf.write(pc, os);
			os.write("</div>\n");
		}
		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc)
	{
		tf.post(pc);
	}

	public void setCaption(String caption)
	{
		lbl.setValue(caption);
	}

	public int intValue()
	{
		return tf.intValue();
	}

	public int intValue(int defaultValue)
	{
		return tf.intValue(defaultValue);
	}

	public String stringValue()
	{
		return tf.stringValue();
	}

	public BigDecimal bdValue()
	{
		return tf.bdValue();
	}

	public void setValue(String value)
	{
		tf.setValue(value);
	}

	@Override
	public void setName(String name)
	{
		tf.setName(name);
	}

	@Override
	public String getName()
	{
		return tf.getName();
	}

	public void setCaptionColor(Color color)
	{
		lbl.setForeground(color);
	}
  
	@Override
	public void setWidth(int width) 
	{
		// The width goes both to the picker and to the wrapper, unlike LabeledComboBox, which
		// sizes only its combo box.
		tf.setWidth(width);
		super.setWidth(width);
	}
  
	@Override
	public void setWidthByPercentage(int percentage) 
	{
		tf.setWidthByPercentage(percentage);
		super.setWidthByPercentage(percentage);
	}
  
  public void setCaptionWidth(int width) 
	{
		// Only stored here; it takes effect the next time write runs.
		nCaptionWidth = width;
	}
	
	public void setCaptionFontSize(int size) 
	{
		lbl.setFontSize(size);
	}
	
	@Override
	public void setFontSize(int size) 
	{
    // The font size goes to both children, while setCaptionFontSize changes only the label.
    lbl.setFontSize(size);
		tf.setFontSize(size);
	} 

	@Override
	public void setHeight(int height) 
	{
		lbl.setHeight(height);
		tf.setHeight(height);
	}

	@Override
	public void setStyle(String strKey, String strValue) 
	{
		lbl.setStyle(strKey, strValue);
		tf.setStyle(strKey, strValue);
	}
	
	public void setEditable(boolean editable)
	{
		tf.setEditable(editable);
	}
	
	public void setInputNameSuffix(String suffix)
	{
		tf.setInputNameSuffix(suffix);
	}
  

	public void setVerticalLayout( boolean vertical ) {
		bVertical = vertical;
	}
}
