package valdetor.web.widgets;

import valdetor.util.NString;

public abstract class Container extends Component {

	Label  lblBorderCaption = null;
	
	public Container() {
	}
	
	public Container(Container source) {
		super(source);
		lblBorderCaption = source.lblBorderCaption;
	}

	public abstract void add(Component component);
	public abstract void add(Component component, Object constraints);
	public abstract void remove(Component component);
	public abstract void removeAll();
	public abstract int getComponentCount();
	
	public abstract Component[] getComponents();

	/**
	 * A blank caption removes the border class and label if present. Otherwise any earlier label
	 * is removed that way first, and the new label is added as a child and also written by
	 * subclasses.
	 */
	public void setContainerCaption(String strCaption) {
		if (NString.blank(strCaption)) {
			if (lblBorderCaption != null) {
				super.removeCSSClass("nctrborder");
				this.remove(lblBorderCaption);
			}
			lblBorderCaption = null;
		}
		else {
			setContainerCaption(null);
			super.addCSSClass("nctrborder");
			lblBorderCaption = new Label(strCaption);
			lblBorderCaption.addCSSClass("nctrborderlabel");
			this.add(lblBorderCaption);
		}
	}
}
