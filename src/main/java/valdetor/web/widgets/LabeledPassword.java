/*
 * Renders a caption and a password input inside nested divs, and forwards values, events and the
 * name to the inner PasswordField. In the row layout it can append an eye image whose click calls
 * togglePWEyeText with the id from setPWID. Once setOnFocusOut has been called, it also appends an
 * empty image with the id "<id>_valid". Both images use strPWID, so setPWID has to be called
 * before write when either one is enabled; otherwise the text null is written in place of the id.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.math.BigDecimal;

import valdetor.util.NString;

public class LabeledPassword extends Component {
	Label lbl = new Label(); 
	PasswordField tf = new PasswordField();
	int nCaptionWidth;
	  private boolean isVerticalLayout;
	  /**
	   * When true, the row layout writes the eye image after the input.
	   */
	  private boolean bShowPWEye;
	  /**
	   * Id shared by the inner field and the markup written after it.
	   */
	  private String strPWID;
	  /**
	   * Set by setOnFocusOut, which makes the row layout write the validity image.
	   */
	  private boolean bSetOnFocusOut;
	  
	  public LabeledPassword() {
	    setCSSClass("nlpw");
	  }
	  
	  public LabeledPassword(String strName, String strCaption) {
	    setCSSClass("nlpw");
	    setName(strName);
	    setCaption(strCaption);
	  }
	  
	  public void addOnClick(IScript s) { tf.addOnClick(s); }
	  public void addOnChange(IScript s) { tf.addOnChange(s); }
	  public void addOnMouseover(IScript s) { tf.addOnMouseover(s); }
	  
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
	    // The eye and validity images are written only in this row layout; the column layout emits
	    // just the caption and the input.
	    if (!isVerticalLayout) {
	      os.write("<div class=\"nltflbl\">\n");
	      // write caption
	      if (!NString.blank(lbl.getFormattedValue())) {
	        if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
	        lbl.write(pc, os);
	      }
	      // write input field
	      tf.write(pc, os);
	      if (this.bShowPWEye) {
	        os.write("<img class=\"pweye\"\n    src=\"?GetFile=EYE_HIDE.svg\"\n    onclick=\"togglePWEyeText(this, '" + strPWID + "');\"></img>");
	      }
	      if (this.bSetOnFocusOut) {
	        os.write("<img style=\"\n    margin-left: 30px; width: 10px\n\" id=\"" + strPWID + "_valid\"></img>");
	      }
	      os.write("</div>\n");
	    }
	    else {
	      os.write("<div class=\"column-container\">\n");
	      // write caption
	      if (!NString.blank(lbl.getFormattedValue())) {
	        if (nCaptionWidth > 0) lbl.setWidth(nCaptionWidth);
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
	  public void setCaptionWidth(int n) { nCaptionWidth = n; }
	  public void setCaptionFontSize(int n) { lbl.setFontSize(n); }
	  public void setVerticalLayout(boolean b){ isVerticalLayout = b; }
	  public void setShowPWEye(boolean b) { this.bShowPWEye = b; }
	  /**
	   * Puts the same id on the inner field and in the image markup, so the togglePWEyeText call
	   * and the "_valid" image both refer to this input; for example, the id pw1 gives pw1_valid.
	   */
	  public void setPWID(String strID) {
	    this.strPWID = strID;
	    tf.setID(strID);
	  } 
	  /**
	   * Hands the script to the inner field and records that the validity image must be written.
	   */
	  public void setOnFocusOut(String strOn) { tf.setOnFocusOut(strOn);
	    this.bSetOnFocusOut = true;
	  }
	  
}
