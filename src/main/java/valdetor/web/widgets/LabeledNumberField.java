/*
 * Shows a number input with an optional caption, and delegates input handling, event hooks, value
 * reads and the name to the inner TextField, which getTextField also exposes for direct
 * configuration. With a blank caption, write emits the bare input inside the outer div. Otherwise
 * it wraps the caption and input in a row (nltflbl) or, after setVerticalLayout(true), in a
 * column-container with an 8px caption margin. Submitted values reach the field only through post.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.math.BigDecimal;

import valdetor.util.NString;

public class LabeledNumberField extends Component {
  Label lbl = new Label();
  TextField tf = new TextField();
  Boolean bVertical = false;
  /**
   * Caption width in pixels; write copies a positive value to the label's width, and the width
   * then stays on the label.
   */
  int nCaptionWidth;
  
  public LabeledNumberField() {
    setCSSClass("nlnf");
  }
  
  public LabeledNumberField(String strName, String strCaption) {
    setCSSClass("nlnf");
    setName(strName);
    setCaption(strCaption);
  }
  
  public void write(PageContext pc, java.io.Writer os) throws IOException {
    os.write("<div ");
    // The outer div's name comes from the inner text field, because getName reads it there; a
    // blank name is left off.
    if (!NString.blank(getName()))
      os.write(" name=\"" + getName() + "\"");
    os.write(getAttributeSetters());
    os.write(">\n");
    // A blank caption skips both wrapper divs and the label, so the input sits directly in the
    // outer div.
    if (NString.isBlank(lbl.getFormattedValue())) {
      tf.write(pc, os);
    }
    else if (!bVertical) {
      os.write("<div class=\"nltflbl\">\n");
      // write caption
      if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
      lbl.write(pc, os);
      // write input field
      os.write("<div class=\"nlnftf\">\n");
      tf.write(pc, os);
      os.write("</div>\n");
      os.write("</div>\n");
    }
    else {
      os.write("<div class=\"column-container\">\n");
      // write caption
      if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
      lbl.setMarginLeft(8);
      lbl.write(pc, os);
      // write input field
      os.write("<div class=\"nlnftf\">\n");
      tf.write(pc, os);
      os.write("</div>\n");
      os.write("</div>\n");
    }
    os.write("</div>\n");
  }
  
  public void post(PageContext pc) {
    tf.post(pc);
  }
  
  public void setCaption(String str) {
    lbl.setValue(str);
  }
  
  public void setCaptionWidth(int n) {
    nCaptionWidth = n;
  }
  
  public int intValue()  { return tf.intValue(); }
  public int intValue(int n) { return tf.intValue(n); }
  /**
   * Returns the live inner field, so changes made through it affect what write renders and what
   * post reads.
   */
  public TextField getTextField() { return tf; }
  
  public void addOnClick(IScript s) { tf.addOnClick(s); }
  public void addOnChange(IScript s) { tf.addOnChange(s); }
  public void addOnMouseover(IScript s) { tf.addOnMouseover(s); }
  public void addOnKeyDown(IScript s) { tf.addOnKeyDown(s); }
  public void addOnKeyPress(IScript s) { tf.addOnKeyPress(s); }
  public void addOnKeyUp(IScript s) { tf.addOnKeyUp(s); }
  public void addOnFocus(IScript s) { tf.addOnFocus(s); }
  public void addOnFocusIn(IScript s) { tf.addOnFocusIn(s); }
  public void addOnFocusOut(IScript s) { tf.addOnFocusOut(s); }
  public void setPlaceholder(String placeholder) { tf.setPlaceholder(placeholder); }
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
  /**
   * Has no effect while the caption is blank, since that case writes no layout wrapper.
   */
  public void setVerticalLayout(boolean b) { bVertical = b; }

}
