/*
 * Shows a caption next to a single text field, both inside one wrapper div with its own caption
 * div and field div. Name, value reads, posting and key, focus, click, change and mouseover
 * scripts all go to the text field. Values set on the field are first turned into a BigDecimal and
 * then formatted through Styles' P2Format100. Font size, height and style settings go to both the
 * caption and the field, but width goes only to the field.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;

import valdetor.math.BDMath;
import valdetor.util.NString;
import valdetor.util.Styles;

public class LabeledPercentageField extends Component {

	Label lbl = new Label();
	TextField tf = new TextField();

	public LabeledPercentageField() {
		super.setCSSClass("nlpf");
	}

	public LabeledPercentageField(String strName, String strCaption) {
		super.setCSSClass("nlpf");
		// setName is overridden to store the name on the text field, so the wrapper has no name of
		// its own.
		setName(strName);
		setCaption(strCaption);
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
	public void addOnFocusIn(IScript s) {
		tf.addOnFocusIn(s);
	}

	@Override
	public void addOnFocusOut(IScript s) {
		tf.addOnFocusOut(s);
	}

	@Override
	public void addOnKeyDown(IScript s) {
		tf.addOnKeyDown(s);
	}

	@Override
	public void addOnKeyUp(IScript s) {
		tf.addOnKeyUp(s);
	}

	@Override
	public void addOnKeyPress(IScript s) {
		tf.addOnKeyPress(s);
	}

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		os.write("<div ");
		// getName reads the text field's name, so the wrapper div carries the same name as the
		// input; a blank name writes no name attribute.
		if (!NString.blank(getName()))
			os.write(" name=\"" + getName() + "\"");
		os.write(getAttributeSetters());
		os.write(">\n");
		os.write("<div class=\"nlpflbl\">\n");
		lbl.write(pc, os);
		os.write("</div>\n");
		os.write("<div class=\"nlpftf\">\n");
		tf.write(pc, os);
		os.write("</div>\n");
		os.write("</div>\n");
	}

	@Override
	public void post(PageContext pc) {
		// Only the text field reads the posted form data, because the caption has nothing to
		// submit.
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
		// The text is parsed to a BigDecimal first, so it is formatted the same way as the
		// BigDecimal overload below.
		BigDecimal bd = BDMath.convert(str);
		tf.setValue(Styles.getInstance().P2Format100(bd));
	}

	public void setValue(BigDecimal bd) {
		tf.setValue(Styles.getInstance().P2Format100(bd));
	}

	@Override
	public void setName(String str) {
		tf.setName(str);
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
		// Only the input gets the width, and the caption keeps its own width.
		tf.setWidth(n);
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
		// The same style key and value are put on both the caption and the field.
		lbl.setStyle(strKey, strValue);
		tf.setStyle(strKey, strValue);
	}

	public void setInputNameSuffix(String str) {
		tf.setInputNameSuffix(str);
	}

}
