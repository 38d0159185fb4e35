/*
 * Renders a caption label beside a text input as one block of nested divs, and forwards nearly
 * every setter, event hook and value read to the inner Label or TextField. The name is kept only
 * on the text field, so the outer div's name attribute, the posted value and getName all come from
 * it. Call write to emit the markup and post to read submitted input back into the field.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.math.BigDecimal;

import valdetor.util.NString;

public class LabeledCurrencyField extends Component {
  Label lbl = new Label(); 
  TextField tf = new TextField();
  /**
   * Caption column width in pixels; zero or less leaves the caption div without an inline width
   * style.
   */
  int nCaptionWidth;
  
  public LabeledCurrencyField() {
    super.setCSSClass("nlcf");
  }
  
  public LabeledCurrencyField(String strName, String strCaption) {
    super.setCSSClass("nlcf");
    setName(strName);
    setCaption(strCaption);
  }
  
  public void addOnClick(IScript s) { tf.addOnClick(s); }
  public void addOnChange(IScript s) { tf.addOnChange(s); }
  public void addOnMouseover(IScript s) { tf.addOnMouseover(s); }
  
  public void setCaptionWidth(int n) {
    nCaptionWidth = n;
  }
  
  public void setCaptionFontSize(int n) {
    lbl.setFontSize(n);
  }
  
  /**
   * Builds the inline style for the caption div: a width of 120 gives " style='width: 120px'", and
   * 0 gives an empty string, so no attribute is written.
   */
  private String getLabelDivStyle() {
    String str;
    if (nCaptionWidth > 0) str = " style='width: " + nCaptionWidth + "px'";
    else str = "";
    return str;
  }
  
  /**
   * Writes an outer div with the name (when it is not blank) and the inherited attribute setters,
   * then the caption and the input, each in its own wrapper div classed nlcflbl or nlcftf.
   */
  public void write(PageContext pc, java.io.Writer os) throws IOException {
    os.write("<div ");
    if (!NString.blank(getName()))
      os.write(" name=\"" + getName() + "\"");
    os.write(getAttributeSetters());
    os.write(">\n");
    // write caption
    os.write("<div class=\"nlcflbl\"" + getLabelDivStyle() + ">\n");
    lbl.write(pc, os);
    os.write("</div>\n");
    // write input field
    os.write("<div class=\"nlcftf\">\n");
    tf.write(pc, os);
    os.write("</div>\n");
    os.write("</div>\n");
  }
  
  public void post(PageContext pc) {
  	tf.post(pc);
  }
  
  public void setCaption(String str) {
    lbl.setValue(str);
  }
  
  public int intValue()  { return tf.intValue(); }
  public int intValue(int n) { return tf.intValue(n); }
	public String stringValue() { return tf.stringValue(); }
	public BigDecimal bdValue() { return tf.bdValue(); }
  public void setValue(String str) { tf.setValue(str); }
  
  public void setName(String str) { tf.setName(str); }
  public String getName() { return tf.getName(); }
  
  public void setCaptionColor(Color c) { lbl.setForeground(c); }
  
  public void setWidth(int n) { tf.setWidth(n); }
  public void setFontSize(int n) { lbl.setFontSize(n); tf.setFontSize(n); }
  public void setHeight(int n) { lbl.setHeight(n); tf.setHeight(n); }
  public void setStyle(String strKey, String strValue) { lbl.setStyle(strKey, strValue); tf.setStyle(strKey, strValue); }
  public void setInputNameSuffix(String str) { tf.setInputNameSuffix(str); }

}
