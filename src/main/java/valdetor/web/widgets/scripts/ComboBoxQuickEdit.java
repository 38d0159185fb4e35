package valdetor.web.widgets.scripts;

import valdetor.web.widgets.Component;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IScript;

public class ComboBoxQuickEdit implements IScript
{
  Form form;
  Component cmp;
  String strButton;
  String strButtonValue;

  public ComboBoxQuickEdit(Form form)
  {
    this.form = form;
  }

  /**
   *  use this when you could have many of these quick-edit components on a page.
   *  This assumes the Quick Edit component will appear directly in a form
   *  
   * @param cmp
   */
  public ComboBoxQuickEdit(Component cmp)
  {
    this.cmp = cmp;
  }

  public void setSubmitButton(String strButtonName, String strButtonValue)
  {
     strButton = strButtonName;
     this.strButtonValue = strButtonValue;
  }
  
  public String getScript()
  {
    // With the component-only constructor, the form is looked up here and kept in the field. The
    // component must already sit inside a form.
    if (form == null)
      form = cmp.getForm();
    
    // If no submit button was set, the literal text null appears inside the quotes.
    return "(new ComboBoxQuickEdit('" + form.getID() +
                 "','" + strButton +
                 "','" + strButtonValue +
                 "',this)).commit();";
  }
  
}
