/*
 * Builds the multi-select browse dialog on a border layout 500 wide. The selectables list sits in
 * the centre; the find field, Go button and filter list sit on the east side; Ok and Cancel sit
 * along the bottom. The centre and filter areas start with placeholder labels and carry fixed CSS
 * IDs, so their content can be found by ID.
 */
package valdetor.web.widgets;

public class MultiSelect_dialog extends Dialog
{
	public MultiSelect_dialog()
	{
		super("MultiSelectDialog");
		super.setTitle("Select ...");
		
		BorderContainer bc=new BorderContainer();
		bc.setWidth(500);
		
		super.add(bc);

		VerticalContainer vc=new VerticalContainer();
		vc.addCSSClass("nms_selectables");
		vc.setCSSID("MultiSelectSelectables");

			vc.add(new Label("tbd-selectables"));
		
		HorizontalContainer hcSelectables=new HorizontalContainer();
		hcSelectables.add(vc);
		
		bc.add(hcSelectables, "Center");
		
		VerticalContainer vcFilters=new VerticalContainer();
		bc.add(vcFilters, "East");
		
		//find
		HorizontalContainer hFind=new HorizontalContainer();
		Label lblFind=new Label("Find: ");
			lblFind.setStyle("font-size","18");
			lblFind.setStyle("margin","5px");
		hFind.add(lblFind);
			TextField tf=new TextField("MultiSelectFindText", "");
			tf.setWidth(100);
		hFind.add(tf);
			// Pressing Enter in the find field is routed to the element with ID "MultiSelect_go",
			// so this string and the Go button's setCSSID must stay the same.
			tf.addOnEnterPress(new IScript()
			{
				@Override
				public String getScript()
				{
					return "text_field_enter_no_disable(event,document.getElementById('MultiSelect_go'))";
				}
			});
		Button bGo=new Button("go");
			bGo.setCSSID("MultiSelect_go");
			bGo.setStyle("margin", "3px");
			
				bGo.addOnClick(new MultiSelect_go());
		hFind.add(bGo);
		
		vcFilters.add(hFind);

		vcFilters.addCSSClass("nms_filters");
		VerticalContainer vcFilterList=new VerticalContainer();
			vcFilterList.add(new Label("tbd-filters"));
			vcFilterList.setCSSID("MultiSelectFilterList");

		vcFilters.add(vcFilterList);
		
		HorizontalContainer hButtons=new HorizontalContainer();
		
		bc.add(hButtons, "South");
		
		Button bOk=new Button("Ok");
		bOk.setName("NSMS_Ok");
			bOk.setMarginRight(10);
				bOk.addOnClick(new MultiSelect_ok());
			hButtons.add(bOk);

			Button bCancel=new Button("Cancel");
				// Cancel only closes the dialog, while Ok runs the accept script.
				bCancel.addOnClick(this.getCloseScript());
			hButtons.add(bCancel);
	}
}
