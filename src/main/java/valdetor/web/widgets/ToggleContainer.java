/*
 * Builds a collapsible section: a clickable header row holding an icon and a caption label, above
 * a content column that starts hidden. The constructor tags the icon and the content with data
 * keys, so the client-side ntc_toggle script attached to the header's click can find both.
 * setShown sets the state on the server by switching the content's display style and the icon.
 * Callers fill getContent() and may extend getAnchor(). write hands off to VerticalContainer,
 * which renders the header first and the content below it.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class ToggleContainer extends VerticalContainer {

    HorizontalContainer hcAnchor= new HorizontalContainer();
    VerticalContainer vcContent= new VerticalContainer();
    Image image= new Image();
    /**
     * The icons are base64 SVG data URIs, so they need no separate file request.
     */
    String strUp= "data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAxMjguODIgMTI4LjgyIj48dGl0bGU+aWNvbl9ibGFja19hcnJvd191cDwvdGl0bGU+PHBvbHlnb24gcG9pbnRzPSI4Ny4yMiA4MC41OSA5Ny4xMiA3MC42OSA2NC40MSAzNy45OCAzMS43IDcwLjY5IDQxLjYgODAuNTkgNjQuNDEgNTcuNzggODcuMjIgODAuNTkiLz48cGF0aCBkPSJNMTI4LjMyLDY0LjQxYTYzLjkxLDYzLjkxLDAsMSwwLTYzLjkxLDYzLjkxQTY0LDY0LDAsMCwwLDEyOC4zMiw2NC40MVptLTExMy44MiwwYTQ5LjkxLDQ5LjkxLDAsMSwxLDQ5LjkxLDQ5LjkxQTUwLDUwLDAsMCwxLDE0LjUsNjQuNDFaIi8+PC9zdmc+";
    String collapseImage= "data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAxMjguODIgMTI4LjgyIj48dGl0bGU+aWNvbl9hcnJvd19ibGFjazwvdGl0bGU+PHBvbHlnb24gcG9pbnRzPSI0OC4yMyA4Ny4yMiA1OC4xMyA5Ny4xMiA5MC44NCA2NC40MSA1OC4xMyAzMS43IDQ4LjIzIDQxLjYgNzEuMDQgNjQuNDEgNDguMjMgODcuMjIiLz48cGF0aCBkPSJNNjQuNDEsMTI4LjMyQTYzLjkxLDYzLjkxLDAsMSwwLC41LDY0LjQxLDY0LDY0LDAsMCwwLDY0LjQxLDEyOC4zMlptMC0xMTMuODJBNDkuOTEsNDkuOTEsMCwxLDEsMTQuNSw2NC40MSw1MCw1MCwwLDAsMSw2NC40MSwxNC41WiIvPjwvc3ZnPg==";
    String expandImage= "data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCAxMjguODIgMTI4LjgyIj48dGl0bGU+aWNvbl9ibGFja19hcnJvd19kb3duPC90aXRsZT48cG9seWdvbiBwb2ludHM9IjQxLjU5IDQ4LjIzIDMxLjcgNTguMTMgNjQuNDEgOTAuODQgOTcuMTIgNTguMTMgODcuMjIgNDguMjMgNjQuNDEgNzEuMDQgNDEuNTkgNDguMjMiLz48cGF0aCBkPSJNLjUsNjQuNDFBNjMuOTEsNjMuOTEsMCwxLDAsNjQuNDEuNSw2NCw2NCwwLDAsMCwuNSw2NC40MVptMTEzLjgyLDBBNDkuOTEsNDkuOTEsMCwxLDEsNjQuNDEsMTQuNSw1MCw1MCwwLDAsMSwxMTQuMzIsNjQuNDFaIi8+PC9zdmc+";

	/**
	 * The caption label is added to the header after the icon, so the caption appears to the
	 * icon's right.
	 */
	protected Label lbl = new Label();

    public ToggleContainer() {
        addCSSClass("nstc");

        image.setHREF(expandImage);
        image.setHeight(12);
        image.addCSSClass("tcIcon");
		image.setHtmlDataKeyAttribute("data-toggleicon");//Lets the toggle script find the icon inside the container
		vcContent.setHtmlDataKeyAttribute("data-togglecontainer");//Lets the toggle script find the content inside the container
        // Adding the header before the content makes it render first, above the content.
        hcAnchor.add(image);
        hcAnchor.setStyle("align-items", "baseline");
        add(hcAnchor);
        add(vcContent);

        hcAnchor.setCursor("pointer");
        hcAnchor.setStyle("vertical-align", "middle");
        hcAnchor.addCSSClass("tcIcon");

        // The content starts hidden until setShown(true) or the client-side toggle shows it.
        vcContent.setStyle("display", "none");
        hcAnchor.addOnClick(new ShowHide());
		hcAnchor.add(lbl);
    }

    /**
     * Passing true sets display to null instead of "none" and shows expandImage; false hides the
     * content and shows collapseImage.
     */
    public void setShown(boolean b) {
        if(b) {
            vcContent.setStyle("display", null);
            image.setHREF(expandImage);
        } else {
            vcContent.setStyle("display", "none");
            image.setHREF(collapseImage);
        }
    }

    public class ShowHide implements IScript {
        public String getScript() {
            return "ntc_toggle(this)";
        }
    }



    public Container getAnchor() {
        return hcAnchor;
    }
    public Container getContent() {
        return vcContent;
    }

    public void write(PageContext pc, Writer os) throws IOException {
        super.write(pc, os);
    }


	public void setCaption(String str) {
		lbl.setValue(str);
	}
	/**
	 * The icon is resized along with the font so that it keeps pace with the caption text.
	 */
	public void setCaptionSize(int n) {
		lbl.setFontSize(n);
		setIconSize(n);
	}
	public void setCaptionColor(Color c) {
		lbl.setForeground(c);
	}

	public void setGlyphSize(int n) {
		setIconSize(n);
	}
	/**
	 * Image receives each dimension twice, through its int overloads and its String overloads; n =
	 * 16 gives 16 and "16".
	 */
	public void setIconSize(int n) {
		String strSize= Integer.toString(n);
		image.setHeight(n);
		image.setWidth(n);
		image.setHeight(strSize);
		image.setWidth(strSize);
	}
}
