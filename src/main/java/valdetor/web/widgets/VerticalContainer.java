package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/** A container that renders its children one after another inside a div. */
public class VerticalContainer extends Container {
    ArrayList<Component> al = new ArrayList<Component>();
	int nAlignItems= -1;

    public VerticalContainer() {
        super.addCSSClass("nvcp");
    }

	public void addCSSClass(String str) {
        super.addCSSClass(str);
	}

    /**
     * Duplicates are not rejected. Adding a component twice writes and posts it twice.
     */
    public void add(Component c) {
        al.add(c);
        c.setParent(this);
    }
    /**
     * The second argument is ignored, so this behaves like add(c).
     */
    public void add(Component c, Object o) {
        al.add(c);
        c.setParent(this);
    }


	public void setAlignItems(int nAlign) {
		nAlignItems= nAlign;
	}

    public void write(PageContext pc, final Writer os) throws IOException {
		String strT= getAttributeSetters();
	    os.write("<div "+strT+" "+getOnScripts()+" "+getHtmlDataKey()+" >\n");
        // The border caption always renders first and is skipped in the loop, so it is not written
        // twice.
        if(lblBorderCaption!=null) {
            lblBorderCaption.write(pc, os);
        }
		for(Component c: al) {
			if(c!=lblBorderCaption) {
				c.write(pc, os);
			}
		}
        // Subclass hook that runs after the children and before the closing div.
        writeSubContainer(os);
	    os.write("</div >\n");
    }

    protected void writeSubContainer(final Writer os) throws IOException {
    }

    /**
     * Clears the parent even if the component was not in this container.
     */
    public void remove(Component c) {
        al.remove(c);
        c.setParent(null);
    }
    public void removeAll() {
        for(Component c : al) {
            c.setParent(null);
        }
        al.clear();
    }

    /**
     * @return the count of components this Container has.
     */
    public int getComponentCount() {
        return al.size();
    }

    /**
     * Returns all the components in this container.
     */
    public Component[] getComponents() {
        // Returns a new array, so changing it does not change the container.
        Component[] cmps = new Component[al.size()];
        int nComponent= 0;
        for(Component c : al) {
            cmps[nComponent++]= c;
        }
        return cmps;
    }

    /** Posts all children of the container to handle things like postback.
     * @param pc the context.
     */
    public void post(PageContext pc) {
        for(Component c: al) {
            c.post(pc);
        }
    }
}
