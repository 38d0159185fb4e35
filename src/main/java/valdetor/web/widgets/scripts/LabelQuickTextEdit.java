package valdetor.web.widgets.scripts;

import valdetor.web.widgets.Component;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IScript;

public class LabelQuickTextEdit implements IScript
{
  Form form;
  Component cmp;
  String strButton;
  String strButtonValue;

  public LabelQuickTextEdit(Form form)
  {
    this.form = form;
  }

  /**
   *  use this when you could have many of these quick-edit components on a page.
   *  This assumes the Quick Edit component will appear directly in a form
   *  
   * @param cmp
   */
  public LabelQuickTextEdit(Component cmp)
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
    // With the component-only constructor, the form is looked up here and kept for later calls.
    // cmp must be inside a form.
    if (form == null)
      form = cmp.getForm();
    
    // This calls startEdit rather than commit; unset button fields show up as the text null.
    return "(new LabelQuickTextEdit('" + form.getID() +
                 "','" + strButton +
                 "','" + strButtonValue +
                 "',this)).startEdit();";
  }
}
