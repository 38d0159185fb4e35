/*
 * On mobile, lays out children with the first in an ndm1 div and the rest inside one ndm2 div;
 * other devices use the parent layout.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class DMPairContainer extends HorizontalContainer {

	@Override
	public void write(PageContext pc, Writer os) throws IOException {
		if (pc.isMobile()) {
			removeCSSClass("nhcp");
			addCSSClass("ndmp");
			os.write("<div " + getAttributeSetters() + " " + getOnScripts() + ">\n");
			if (lblBorderCaption != null) {
 				lblBorderCaption.write(pc, os);
			}
			int nComponent = 0;
			for (Component c : al) {
				if (c != lblBorderCaption) {
					switch (nComponent) {
						case 0:
							os.write("<div class=\"ndm1\">\n");
							c.write(pc, os);
							os.write("</div>\n");
							break;
						// With no break here, the ndm2 div stays open around later children until
						// after the loop.
						case 1:
							os.write("<div class=\"ndm2\">\n");
						default:
							os.write("<div class=\"nhc\">\n");
							c.write(pc, os);
							os.write("</div>\n");
							break;
					}
					nComponent++;
				}
			}
			if (nComponent > 1) {
				os.write("</div>\n");
			}
			os.write("</div>\n");
		}
		else {
			super.write(pc, os);
		}
	}
}
