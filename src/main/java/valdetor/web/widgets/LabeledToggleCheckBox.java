/*
 * The write method places the caption in one of three arrangements. If caption-on-left is set, it
 * wins over vertical layout. If only vertical is set, the caption is stacked above the toggle in a
 * "column-container" with a bottom margin of 8. By default the toggle comes first and the caption
 * follows it. Name, value, checked state, editability, posting and click, change and mouseover
 * scripts all go to the toggle. Font size, height and style settings go to both parts.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

/**
 * Formats caption to right/under/left of Toggle Checkbox
 *
 */
public class LabeledToggleCheckBox extends Component {

	Label lbl = new Label();
	ToggleCheckBox cb = new ToggleCheckBox();
	Boolean bCaptionOnLeft = false;
	private boolean isVertical = false;

	public LabeledToggleCheckBox() {
		setCSSClass("nltcb");
	}

	public LabeledToggleCheckBox(String strName, String strCaption) {
		setCSSClass("nltcb");
		setName(strName);
		setCaption(strCaption);
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		os.write("<div ");
		if (!NString.blank(getName()))
			os.write(" name=\"" + getName() + "\"");
		os.write(getAttributeSetters());
		os.write(">\n");
		// Caption-on-left is checked first, so when both flags are set the vertical layout is
		// ignored.
		if (bCaptionOnLeft) {
			os.write("<div class=\"nltcblbl\">\n");
			lbl.write(pc, os);
			os.write("</div>\n");
			os.write("<div style=\"margin-left:8;\" class=\"nltcbcb\">\n");
			cb.write(pc, os);
			os.write("</div>\n");
		} else if (isVertical) {
			os.write("<div class=\"column-container\">\n");
			// The bottom margin is set on the label itself each time the vertical branch renders.
			lbl.setMarginBottom(8);
			lbl.write(pc, os);
			cb.write(pc, os);
			os.write("</div>\n");
		} else {
			// The toggle is written before the caption, so the caption ends up after it.
			os.write("<div style=\"margin-right:8;\" class=\"nltcbcb\">\n");
			cb.write(pc, os);
			os.write("</div>\n");
			os.write("<div class=\"nltcblbl\">\n");
			lbl.write(pc, os);
			os.write("</div>\n");

		}
		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc) {
		cb.post(pc);
	}

	public void setCaption(String str) {
		lbl.setValue(str);
	}

	@Override
	public void addOnClick(IScript s) {
		cb.addOnClick(s);
	}

	@Override
	public void addOnChange(IScript s) {
		cb.addOnChange(s);
	}

	@Override
	public void addOnMouseover(IScript s) {
		cb.addOnMouseover(s);
	}

	public void setChecked(boolean b) {
		cb.setChecked(b);
	}

	public boolean isChecked() {
		return cb.isChecked();
	}

	public String stringValue() {
		return cb.stringValue();
	}

	public void setValue(String str) {
		cb.setValue(str);
	}

	@Override
	public void setName(String str) {
		// The name is stored on the toggle, and getName reads it back for the wrapper's name
		// attribute.
		cb.setName(str);
	}

	@Override
	public String getName() {
		return cb.getName();
	}

	@Override
	public void setForeground(Color c) {
		// Field initializers run after the superclass constructor, so cb can still be null if that
		// constructor calls setForeground.
		if (cb != null)
			cb.setForeground(c);
		super.setForeground(c);
	}

	public void setCaptionColor(Color c) {
		lbl.setForeground(c);
	}

	public void setEditable(boolean b) {
		cb.setEditable(b);
	}

	@Override
	public void setFontSize(int n) {
		lbl.setFontSize(n);
		cb.setFontSize(n);
	}

	@Override
	public void setHeight(int n) {
		lbl.setHeight(n);
		cb.setHeight(n);
	}

	@Override
	public void setStyle(String strKey, String strValue) {
		lbl.setStyle(strKey, strValue);
		cb.setStyle(strKey, strValue);
	}

	public void setInputNameSuffix(String str) {
		cb.setInputNameSuffix(str);
	}

	public void setCaptionWidth(int n) {
		// Unlike LabeledTextField, the width goes straight onto the label, with no deferred field.
		lbl.setWidth(n);
	}

	public void setCaptionFontSize(int n) {
		lbl.setFontSize(n);
	}

	public void setCaptionOnLeft(Boolean b) {
		// Pass a non-null value: write unboxes this flag, and null would throw a
		// NullPointerException there.
		bCaptionOnLeft = b;
	}

	public void setVerticalLayout(boolean b) {
		isVertical = b;
	}

}
