/*
 * Shows a caption followed by a radio button, each inside its own div within a wrapper div. Name,
 * value, checked state, editability, posting and click, change and mouseover scripts all go to the
 * radio button. Font size, height and style settings go to both parts. setForeground colours the
 * button and the wrapper, and setCaptionColor colours only the caption.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class LabeledRadioButton extends Component {

	Label lbl = new Label();
	RadioButton cb = new RadioButton();

	public LabeledRadioButton() {
		setCSSClass("nlcb");
	}

	public LabeledRadioButton(String strName, String strCaption) {
		setCSSClass("nlcb");
		// The name is stored on the radio button, and getName reads it back from there for the
		// wrapper's name attribute.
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
		os.write("<div class=\"nlcblbl\">\n");
		lbl.write(pc, os);
		os.write("</div>\n");
		os.write("<div class=\"nlcbcb\">\n");
		cb.write(pc, os);
		os.write("</div>\n");
		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc) {
		// Only the radio button reads posted data.
		cb.post(pc);
	}

	public void setCaption(String str) {
		lbl.setValue(str);
	}

	public void setEditable(boolean b) {
		cb.setEditable(b);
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
		cb.setName(str);
	}

	@Override
	public String getName() {
		return cb.getName();
	}

	@Override
	public void setForeground(Color c) {
		// Field initializers run after the superclass constructor, so if that constructor calls
		// setForeground, cb is still null at this point.
		if (cb != null)
			cb.setForeground(c);
		// The colour is also kept on this component, not only on the button.
		super.setForeground(c);
	}

	public void setCaptionColor(Color c) {
		lbl.setForeground(c);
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

}
