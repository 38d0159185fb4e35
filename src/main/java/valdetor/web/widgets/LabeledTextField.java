/*
 * The write method picks one of three layouts. If the caption's formatted text is blank, it writes
 * the field alone. Otherwise it writes the caption and field together in an "nltflbl" div, or,
 * when vertical layout is on, in a "column-container" div with the caption indented by 8. Name,
 * ID, value, placeholder, events, width and editability all go to the text field, and getTextField
 * returns that field for any further setup. The caption width is only stored when set, and it
 * reaches the label when write runs.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;

import valdetor.util.NString;

/**
 * Formats caption to left of single-line text-field on same row,
 * or above it when the vertical layout is set.
 * 
 */
public class LabeledTextField extends Component {

	Label lbl = new Label();
	TextField tf = new TextField();
	/**
	 * This flag is only ever assigned from a primitive boolean, so unboxing it in write never
	 * meets null.
	 */
	Boolean bVertical = false;
	/**
	 * The caption width is in pixels, and 0 or less means no width is set on the caption.
	 */
	int nCaptionWidth;

	public LabeledTextField() {
		setCSSClass("nltf");
	}

	public LabeledTextField(String strName, String strCaption) {
		setCSSClass("nltf");
		setName(strName);
		setCaption(strCaption);
	}

	public TextField getTextField() {
		return tf;
	}

	@Override
	public void addOnClick(IScript s) {
		tf.addOnClick(s);
	}

	@Override
	public void addOnChange(IScript s) {
		tf.addOnChange(s);
	}

	@Override
	public void addOnMouseover(IScript s) {
		tf.addOnMouseover(s);
	}

	@Override
	public void addOnKeyDown(IScript s) {
		tf.addOnKeyDown(s);
	}

	@Override
	public void addOnKeyPress(IScript s) {
		tf.addOnKeyPress(s);
	}

	@Override
	public void addOnKeyUp(IScript s) {
		tf.addOnKeyUp(s);
	}

	@Override
	public void addOnFocus(IScript s) {
		tf.addOnFocus(s);
	}

	@Override
	public void addOnFocusIn(IScript s) {
		tf.addOnFocusIn(s);
	}

	@Override
	public void addOnFocusOut(IScript s) {
		tf.addOnFocusOut(s);
	}

	@Override
	public void setPlaceholder(String placeholder) {
		tf.setPlaceholder(placeholder);
	}

	private String getLabelDivStyle() {
		String str;
		// For example, a width of 120 gives " style='width: 120px'", and 0 gives an empty string.
		if (nCaptionWidth > 0)
			str = " style='width: " + nCaptionWidth + "px'";
		else
			str = "";
		return str;
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		os.write("<div ");
		if (!NString.blank(getName())) {
			os.write(" name=\"" + getName() + "\"");
		}
		os.write(getAttributeSetters());
		os.write(">\n");
		// With a blank caption, both the caption width and the vertical flag have no effect,
		// because only the input is written.
		if (NString.isBlank(lbl.getFormattedValue())) {
			tf.write(pc, os);
		} else if (!bVertical) {
			os.write("<div class=\"nltflbl\">\n");
			if (nCaptionWidth > 0) {
				// The width is put on the label at render time, so it stays on the label after
				// this write; for example, a caption width of 120 makes the label 120 wide.
				lbl.setWidth(nCaptionWidth);
			}
			lbl.write(pc, os);
			tf.write(pc, os);
			os.write("</div>\n");
		} else {
			os.write("<div class=\"column-container\">\n");

			if (nCaptionWidth > 0) {
				lbl.setWidth(nCaptionWidth);
			}
			// The label is given a left margin of 8 in the stacked layout.
			lbl.setMarginLeft(8);
			lbl.write(pc, os);
			tf.write(pc, os);
			os.write("</div>\n");
		}
		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc) {
		tf.post(pc);
	}

	public void setCaption(String str) {
		lbl.setValue(str);
	}

	public int intValue() {
		return tf.intValue();
	}

	public int intValue(int n) {
		return tf.intValue(n);
	}

	public String stringValue() {
		return tf.stringValue();
	}

	public BigDecimal bdValue() {
		return tf.bdValue();
	}

	public void setValue(String str) {
		tf.setValue(str);
	}

	@Override
	public void setName(String str) {
		tf.setName(str);
	}

	@Override
	public void setID(String str) {
		// The ID lives on the text field, so getID returns the input's ID and not the wrapper's.
		tf.setID(str);
	}

	@Override
	public String getID() {
		return tf.getID();
	}

	@Override
	public String getName() {
		return tf.getName();
	}

	public void setCaptionColor(Color c) {
		lbl.setForeground(c);
	}

	@Override
	public void setWidth(int n) {
		tf.setWidth(n);
	}

	@Override
	public void setWidthByPercentage(int n) {
		tf.setWidthByPercentage(n);
	}

	public void setCaptionWidth(int n) {
		// The width is only stored here, and write applies it to the label when the caption is not
		// blank.
		nCaptionWidth = n;
	}

	public void setCaptionFontSize(int n) {
		// Only the caption's font size changes here, while setFontSize changes both the caption
		// and the field.
		lbl.setFontSize(n);
	}

	@Override
	public void setFontSize(int n) {
		lbl.setFontSize(n);
		tf.setFontSize(n);
	}

	@Override
	public void setHeight(int n) {
		lbl.setHeight(n);
		tf.setHeight(n);
	}

	@Override
	public void setStyle(String strKey, String strValue) {
		lbl.setStyle(strKey, strValue);
		tf.setStyle(strKey, strValue);
	}

	public void setEditable(boolean b) {
		tf.setEditable(b);
	}

	public void setInputNameSuffix(String str) {
		tf.setInputNameSuffix(str);
	}

	public void setVerticalLayout(boolean b) {
		bVertical = b;
	}

}
