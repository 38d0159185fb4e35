/*
 * Pairs a caption label with a date input and renders them as nested divs. By default they sit in
 * one nldflbl row; after setVerticalLayout(true) they sit in a column-container, with an 8px left
 * margin on the caption. Event hooks, value access, the visibility of the date and time parts, and
 * the name are all forwarded to the inner DateField, so getName and the posted value come from it.
 * A foreground colour is applied both to the inner field and to the component itself.
 */
package valdetor.web.widgets;

import java.io.IOException;

import valdetor.util.NString;

public class LabeledDateField extends Component {
  Label lbl = new Label(); 
  DateField tf = new DateField();
  /**
   * Caption width in pixels; when it is positive, write copies it onto the label's own width
   * before rendering the label.
   */
  int nCaptionWidth;
  private boolean hasVerticalLayout;
  
  public LabeledDateField() {
    setCSSClass("nldf");
  }
  
  public LabeledDateField(String strName, String strCaption) {
    setCSSClass("nldf");
    setName(strName);
    setCaption(strCaption);
  }
  
  public void setTimeVisible(boolean b) { tf.setTimeVisible(b); }
  public boolean getTimeVisible() { return tf.getTimeVisible(); }

  public void setDateVisible(boolean b) { tf.setDateVisible(b); }
  public boolean getDateVisible() { return tf.getDateVisible(); }

  public void setQuickEdit(String strActionName, String strActionValue) { tf.setQuickEdit(strActionName, strActionValue); }
  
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
  
  private String getLabelDivStyle() {
    String str;
    if (nCaptionWidth > 0) str = " style='width: " + nCaptionWidth + "px'";
    else str = "";
    return str;
  }

  public void write(PageContext pc, java.io.Writer os) throws IOException {
    os.write("<div ");
    if (!NString.blank(getName()))
      os.write(" name=\"" + getName() + "\"");
    os.write(getAttributeSetters());
    os.write(">\n");
    if (!hasVerticalLayout) {
		os.write("<div class=\"nldflbl\">\n");
		// The caption is skipped entirely when its formatted value is blank, which leaves only the
		// input in the row.
		if (!NString.blank(lbl.getFormattedValue())) {
		  // The width is set on the label object itself, so it stays set for later renders as
		  // well.
		  if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
		  // write caption
		  lbl.write(pc, os);
		}
		// write input field
		tf.write(pc, os);
		os.write("</div>\n");
	  }
	  else {
		os.write("<div class=\"column-container\" >\n");
		if (!NString.blank(lbl.getFormattedValue())) {
		  if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
		  // write caption
		  lbl.setMarginLeft(8);
		  lbl.write(pc, os);
		}
		// write input field
		tf.write(pc, os);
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
  
  public java.util.Date dateValue()  { return tf.dateValue(); }
  public void setValue(java.util.Date date) { tf.setValue(date); }
  public String stringValue() { return tf.stringValue(); }
  public void setValue(String str) { tf.setValue(str); }
  
  public void setName(String str) { tf.setName(str); }
  public String getName() { return tf.getName(); }

  /**
   * The null check covers a call made before the tf field initializer has run, as would happen if
   * a superclass constructor invoked this override; the component's own foreground is still set.
   */
  @Override
  public void setForeground(Color c) {
    if (tf != null) {
      tf.setForeground(c);
    }
    super.setForeground(c);
  }

  public void setCaptionColor(Color c) { lbl.setForeground(c); }
  
  public void setWidth(int n) { tf.setWidth(n); }
  public void setFontSize(int n) { lbl.setFontSize(n); tf.setFontSize(n); }
  public void setHeight(int n) { lbl.setHeight(n); tf.setHeight(n); }
  public void setStyle(String strKey, String strValue) { lbl.setStyle(strKey, strValue); tf.setStyle(strKey, strValue); }
  public void setInputNameSuffix(String str) { tf.setInputNameSuffix(str); }
  public void setCaptionWidth(int n) { nCaptionWidth = n; }
  public void setCaptionFontSize(int n) { lbl.setFontSize(n); }
  /**
   * Only read at write time, so it can be changed at any point before rendering.
   */
  public void setVerticalLayout(boolean b){ hasVerticalLayout = b; }
  
}
