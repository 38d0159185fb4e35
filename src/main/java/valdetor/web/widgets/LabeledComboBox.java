/*
 * Wraps a combo box and its caption label in one div, passing items, model, value reads, name and
 * event scripts to the combo box. When the caption is blank, only the combo box is written inside
 * the wrapper. Otherwise the label and box share a row div or, after setVerticalLayout, a column
 * container. The caption width is stored here and applied to the label at write time, and post
 * lets the combo box read its own request parameter.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;

import valdetor.util.NString;

public class LabeledComboBox extends Component {

	Label lbl = new Label();
	ComboBox cmb = new ComboBox();
	Boolean bVertical = false;

	int nCaptionWidth;

	public LabeledComboBox() {
		super.addCSSClass("nlcmb");
	}

	public LabeledComboBox(String strName, String strCaption) {
		setCSSClass("nlcmb");
		setName(strName);
		setCaption(strCaption);
	}

	@Override
	public void addOnClick(IScript script) {
		cmb.addOnClick(script);
	}

	@Override
	public void addOnChange(IScript script) {
		cmb.addOnChange(script);
	}

	@Override
	public void addOnMouseover(IScript script) {
		cmb.addOnMouseover(script);
	}

	private String getLabelDivStyle() {
		String style;

		if( nCaptionWidth > 0 ) {
			style = " style='width: " + nCaptionWidth + "px'";
		} else {
			style = "";
		}

		return style;
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		os.write("<div ");
		if( !NString.blank(getName()) ) {
			os.write(" name=\"" + getName() + "\"");
		}
		os.write(getAttributeSetters());
		// This wrapper also writes the style setter and the data key on its own div.
		os.write(getStyleAttributeSetter());

		os.write(" " + getHtmlDataKey());
		os.write(">\n");

		// The caption is checked once here, so the inner blank checks below always find a caption;
		// a blank caption skips the inner div as well as the label.
		if( NString.blank(lbl.getFormattedValue()) ) {
			cmb.write(pc, os);
		} else {
			if (!bVertical) {
				os.write("<div class=\"nltflbl\" >\n");

				if (!NString.blank(lbl.getFormattedValue())) {
					if (nCaptionWidth > 0) {
						lbl.setWidth(nCaptionWidth);
					}
					lbl.write(pc, os);
				}
				cmb.write(pc, os);

				os.write("</div>\n");
			} else {
				os.write("<div class=\"column-container\">\n");
				if (!NString.blank(lbl.getFormattedValue())) {
					if (nCaptionWidth > 0) {
						lbl.setWidth(nCaptionWidth);
					}
					// The 8-pixel left margin is applied only in the vertical layout.
					lbl.setMarginLeft(8);

					lbl.write(pc, os);
				}
				cmb.write(pc, os);
				os.write("</div>\n");
			}
		}

		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc) {
		cmb.post(pc);
	}

	public void setCaption(String caption) {
		lbl.setValue(caption);
	}

	public int intValue() {
		return cmb.intValue();
	}

	public int intValue(int defaultValue) {
		return cmb.intValue(defaultValue);
	}

	public String stringValue() {
		return cmb.stringValue();
	}

	public int getSelectedIndex() {
		return cmb.getSelectedIndex();
	}

	public BigDecimal bdValue() {
		return cmb.bdValue();
	}

	public void setValue(String value) {
		cmb.setValue(value);
	}

	@Override
	public void setName(String name) {
		// The name lives on the combo box, and getName reads it from there, so the wrapper's name
		// attribute and the box's input name share one base name.
		cmb.setName(name);
	}

	@Override
	public String getName() {
		return cmb.getName();
	}

	public void setModel(IComboBoxModel model) {
		cmb.setModel(model);
	}

	public Object getObjectValue() {
		return cmb.getObjectValue();
	}

	public void addItem(String item) {
		cmb.addItem(item);
	}

	@Override
	public void setForeground(Color color) {
		if( cmb != null ) {
			cmb.setForeground(color);
		}
		super.setForeground(color);
	}

	public void setCaptionColor(Color color) {
		lbl.setForeground(color);
	}

	@Override
	public void setWidth(int width) {
		// Only the combo box is sized; the wrapper div keeps its own width, unlike
		// LabeledColorPicker.
		cmb.setWidth(width);
	}
  
	@Override
	public void setWidthByPercentage(int percentage) 
	{
		cmb.setWidthByPercentage(percentage);
	}
  
	@Override
	public void setFontSize(int size) 
	{
    lbl.setFontSize(size);
		cmb.setFontSize(size);
	} 

	@Override
	public void setHeight(int height) 
	{
		lbl.setHeight(height);
		cmb.setHeight(height);
	}

	public void setInputNameSuffix(String suffix) {
		cmb.setInputNameSuffix(suffix);
	}
  
	public void setCaptionWidth(int width) 
	{
		nCaptionWidth = width;
	}
	
	public void setCaptionFontSize(int size) 
	{
		lbl.setFontSize(size);
	}
	
	public void setVerticalLayout(boolean vertical) {
		bVertical = vertical;
	}
}
