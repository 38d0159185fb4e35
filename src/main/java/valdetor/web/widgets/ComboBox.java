/*
 * Renders an HTML select whose options come from an IComboBoxModel. Each option's value is the
 * model's unique ID and its label is the display text. An option is marked selected when its ID
 * equals the widget's current string value. With no model, write outputs nothing. addItem creates
 * a DefaultComboBoxModel on first use.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

public class ComboBox extends InputBase
{
	boolean bAutoFocus = false;
	IComboBoxModel model;
	
	public ComboBox() {
		setEditable(true);
		super.addCSSClass("ncombobox");
	}

	public ComboBox(String strName) {
		setName(strName);
		setEditable(true);		
		setCSSClass("ncombobox");
	}
	
	public void setAutoFocus(boolean bAutoFocus)
	{
		this.bAutoFocus = bAutoFocus;
	}
	public boolean getAutoFocus()
	{
		return bAutoFocus;
	}
	@Override
	public void write(PageContext pc, Writer os) throws IOException {

		// Without a model nothing at all is written, not even an empty select.
		if( model != null ){
			os.write("<select ");

			if( !isEditable() )
				os.write(" disabled ");
			
			if( bAutoFocus )
				os.write(" autofocus");

			os.write(getAttributeSetters());
			os.write(getOnScripts());
			os.write(">\n");

			for (int nIndex = 0; nIndex < model.getCount(); nIndex++) {
				String strIDL = model.getUniqueID(nIndex);
				String strDisplayL = model.getDisplay(nIndex);
				
				os.write("<option value=\"" + eht(strIDL) + "\"");

				// Every option whose ID matches is marked, so duplicate IDs give several selected
				// options. For example, with IDs "a" and "b" and the value "b", only the second
				// option is selected.
				if (NString.equals( model.getUniqueID(nIndex), stringValue() ))
					os.write(" selected ");
				os.write(">");
				os.write(eht(strDisplayL));
				os.write("</option>\n");
			}
			os.write("</select>\n");
		}
	}
	public void setModel(IComboBoxModel model)
	{
		this.model = model;
	}
	/**
	 * Needs a model to be set, and looks the object up by the current ID string.
	 */
	public Object getObjectValue()
	{
		return model.getObject( stringValue() );
	}
	public void addItem(String strItem){
		if( model == null ){
			model = new DefaultComboBoxModel();
		}
		// If a model of another type was set, the item is not added and nothing reports it.
		if( model instanceof DefaultComboBoxModel){
			DefaultComboBoxModel dm = (DefaultComboBoxModel)model;
            dm.addItem(strItem);
		}
	}
	public IComboBoxModel getModel()
	{
		return model;
	}
	
	/**
	 * Matches the current value against the unique IDs, as write selects, and returns the first hit.
	 * Returns -1 when there is no model or no match.
	 */
	public int	getSelectedIndex(){
	    int nSelected = -1;
	    
	    String strSelected = stringValue();
	    
	    if( model != null ){
	        for( int nIndex=0; nIndex<model.getCount(); nIndex++ ){
	            if( NString.equals(strSelected, model.getUniqueID(nIndex)))
	            {
	                nSelected = nIndex;
	                break;
	            }
	        }
	    }
	    
	    return nSelected;
	}
}
