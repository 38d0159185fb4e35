/*
 * Renders a caption with two text inputs for the start and end of a range, and joins them into one
 * "from:to" string. Both inputs get a ShowRelativeDatePopup click script at construction. setName
 * derives their names by adding "_From" and "_To" to the component name. setValue splits a
 * colon-separated value into the two inputs and fills the placeholders "From" and "To" when it
 * cannot, and stringValue treats those placeholders as empty. The layout is a column on phones or
 * after setVerticalLayout(true), and a single row otherwise.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.math.BigDecimal;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.ShowRelativeDatePopup;

public class LabeledFromToTimeframe extends Component {
  Label lbl = new Label(); 
  TextField tfFrom = new TextField();
  TextField tfTo = new TextField();
  Boolean bVertical = false;
  int nCaptionWidth;
  
  public LabeledFromToTimeframe() {
    setCSSClass("nltf");
    tfFrom.addOnClick(new ShowRelativeDatePopup());
    tfTo.addOnClick(new ShowRelativeDatePopup());
  }
  
  public LabeledFromToTimeframe(String strName, String strCaption) {
    // Chaining to the no-argument constructor applies the CSS class and the popup scripts before
    // the name and caption are set.
    this();
    setName(strName);
    setCaption(strCaption);
  } 
  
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
    // Phones get the column layout even without setVerticalLayout; isMobile excludes tablets.
    if (bVertical || isMobile(pc)) {
      os.write("<div class=\"column-container\">\n");
      // write caption
      if (!NString.blank(lbl.getFormattedValue())) {
        if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
        lbl.setMarginLeft(8);
        lbl.write(pc, os);
      }
      // write input fields
      os.write("<div class=\"nltflbl\" >\n");
      os.write("<div class=\"nltftf\">\n");
      tfFrom.write(pc, os);
      os.write("</div>\n");
      os.write("<div class=\"nltftf\">\n");
      tfTo.write(pc, os);
      os.write("</div>\n");
      os.write("</div>\n");
      os.write("</div>\n");
    }
    else {
      os.write("<div class=\"nltflbl\" >\n");
      // write caption
      if (!NString.blank(lbl.getFormattedValue())) {
        if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
        lbl.write(pc, os);
      }
      // write input fields
      os.write("<div class=\"nltftf\">\n");
      tfFrom.write(pc, os);
      os.write("</div>\n");
      os.write("<div class=\"nltftf\">\n");
      tfTo.write(pc, os);
      os.write("</div>\n");
      os.write("</div>\n");
    }
    os.write("</div>\n");
  }
  
  public void post(PageContext pc) {
    tfFrom.post(pc);
    tfTo.post(pc);
  }
  
  public void setCaption(String str) {
    lbl.setValue(str);
  }

  public void setCaptionWidth(int n) {
    nCaptionWidth = n;
  }
  
  public void setCaptionFontSize(int n) {
    lbl.setFontSize(n);
  }
  
  public int intValue()  {
    return 0; 
  }
  
  public int intValue(int n) {
    return 0; 
  }
  
  /**
   * A blank input, or one still holding its placeholder in any letter case, counts as missing, and
   * a lone value is repeated on both sides. For example, the From placeholder with To "5" gives
   * "5:5", and two blank inputs give null.
   */
  public String stringValue() {
    String strRC;
    String strFrom = tfFrom.stringValue();
    if (NString.blank(strFrom) || strFrom.toUpperCase().equals("FROM"))
      strFrom = null;
    String strTo = tfTo.stringValue();
    if (NString.blank(strTo) || strTo.toUpperCase().equals("TO"))
      strTo = null;
    if (strFrom == null && strTo == null)
      strRC = null;
    else if (strFrom == null)
      strRC = tfTo.stringValue() + ":" + tfTo.stringValue();
    else if (strTo == null)
      strRC = tfFrom.stringValue() + ":" + tfFrom.stringValue();
    else
      strRC = tfFrom.stringValue() + ":" + tfTo.stringValue();
    return strRC;
  }
  
  public BigDecimal bdValue() { return null; }
  
  public void setValue(String str) {
    if (NString.blank(str)) {
      tfFrom.setValue("From");
      tfTo.setValue("To");
    }
    else {
      // Only a value that splits into exactly two tokens fills the inputs, so "a:b" sets a and b;
      // any other token count resets both inputs to their placeholders.
      String [] args = NString.tokenize(str, ":");
      if (args.length == 2) {
        tfFrom.setValue(args[0]);
        tfTo.setValue(args[1]);
      }
      else {
        tfFrom.setValue("From");
        tfTo.setValue("To");
      }
    }
  }
  
  /**
   * The component's own name stays on the outer div, while the inputs post under suffixed names;
   * for example, "range" yields range_From and range_To.
   */
  public void setName(String str) { 
    super.setName(str);
    tfFrom.setName(str + "_From");
    tfTo.setName(str + "_To");
  }
  
  public void setWidth(int n) {
    tfFrom.setWidth(n);
    tfTo.setWidth(n);
  }
  
  public void setFontSize(int n) {
    lbl.setFontSize(n); 
    tfFrom.setFontSize(n); 
    tfTo.setFontSize(n); 
  }
  
  public void setHeight(int n) {
    lbl.setHeight(n); 
    tfFrom.setHeight(n); 
    tfTo.setHeight(n); 
  }
  
  public void setInputNameSuffix(String str) {
    tfTo.setInputNameSuffix(str);
    tfFrom.setInputNameSuffix(str);
  }
  
  public void setVerticalLayout(boolean b) {
    bVertical = b;
  }
  
  public boolean isMobile(PageContext pc) {
    return (pc.isMobile() && !pc.isTablet());
  }
}
