/*
 * Builds a script that posts a form and reloads a target component. When the form has a Dialog
 * ancestor, the script also closes that dialog. The form and target come from the two-argument
 * constructor, or are taken from a reference component's form and page section on each getScript
 * call.
 */
package valdetor.web.widgets.scripts;

import valdetor.util.NString;
import valdetor.web.widgets.Component;
import valdetor.web.widgets.Dialog;
import valdetor.web.widgets.Form;
import valdetor.web.widgets.IScript;

public class PostAndReload implements IScript
{
  Form form;
  Component cmp;
  Component cmpref;

  public PostAndReload(Form form, Component cmp)
  {
    this.form = form;
    this.cmp = cmp;
  }

  /*
   * This constructor infers the the two parameters from a component already on the 
   * screen.
   * 
   */
  public PostAndReload(Component cmpref)
  {
    this.cmpref = cmpref;
  }

  @Override
  public String getScript()
  {
    // With a reference component, form and cmp are recomputed on every call, replacing earlier
    // values.
    if (cmpref != null)
    {
      form = cmpref.getForm();
      cmp = cmpref.getPage().getSection();
    }

    // When the form has an ID, cmp must not be null, because its ID is read unchecked.
    if (form != null && !NString.blank(form.getID()) && 
        !NString.blank(cmp.getID()))
    {
      Dialog dlg = null;
      // Climbs the parent chain and stops at the nearest Dialog; reaching null means no dialog
      // name is passed.
      Component cmpT = form.getParent();
      while (cmpT != null)
      {
        if (cmpT instanceof Dialog)
        {
          dlg = (Dialog) cmpT;
          break;
        }
        cmpT = cmpT.getParent();
      }
      
      if (dlg != null)
      {
        return "postAndReloadAndClose(this, '" + form.getID() + "','"
            + cmp.getID() + "','" + dlg.getName() + "');";
      }

      return "postAndReload(this, '" + form.getID() + "','"
          + cmp.getID() + "');";
    }

    // Reached when the form is null or either ID is blank.
    return "alert('form and or target component does not have CSS IDs');";
  }

}
