/*
 * Adds autocomplete to a text field. Keydown calls a client function with a model name, and losing
 * focus calls another function. With setModel, the model is served through a ComboTextFieldAjax
 * that is registered on the page under "CTF_" plus the model's name. With setModelName, the given
 * name is used as-is. Setup runs once, guarded by bSetupModel. write triggers it before rendering.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class ComboTextField extends TextField {
    ComboTextFieldModel model = null;
    String strModelName = null;
    /**
     * Cleared after the first registerAjax, so later setModel or setModelName calls do not change
     * the listeners or the registrations.
     */
    boolean bSetupModel = true;
    
    public ComboTextField() {
        super();
    }

    public ComboTextField(String strName, String strValue) {
        super(strName, strValue);
    }

    public ComboTextField(String strName) {
        super(strName);
    }

    public void setModel(Page pg, ComboTextFieldModel model) {
        this.model = model;
        strModelName = null;
        
        registerAjax(pg);
    }
    
    public void setModelName(String strModelName){
        // Only the name is kept, so no ajax handler is registered for it.
        model = null;
        this.strModelName = strModelName;
    }
    
    public void registerAjax(Page pg){
        if( bSetupModel ){
            String strMN;
            if( model != null ){
                // For example, a model named "city" is registered and sent to the client as
                // "CTF_city".
                final String strNameL = "CTF_" + model.getModelName();
                strMN = strNameL;

                pg.addAjax(strNameL, new ComboTextFieldAjax(model));
            } else {
                strMN = strModelName;
            }

            // Keydown passes the event, the field and the model name to the client function.
            addOnKeyDown(new ChangeListener(strMN));
            addOnFocusOut(new FocusListener());

            bSetupModel = false;
        }        
    }

    public class ChangeListener implements IScript {
        String strMN;
        ChangeListener(String strMN)
        {
            this.strMN = strMN;
        }
        @Override
        public String getScript() {
            return "nctf_change(event,this,'" + strMN + "')";
        }
    }

    public class FocusListener implements IScript {
        @Override
        public String getScript() {
            return "nctf_lost_focus(this)";
        }
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        // Runs setup on the widget's own page in case setModel was never called.
        registerAjax(getPage());
        super.write(pc, os);
    }
}
