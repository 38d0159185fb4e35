/*
 * Renders an image upload control: a label styled as a button wraps a hidden file input that
 * accepts only images, plus an optional caption. Choosing a file calls the page script uploadImage
 * with the input, the redirect page and the API route name given through the setters.
 */
package valdetor.web.widgets.imageuploader;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;
import valdetor.web.widgets.InputBase;
import valdetor.web.widgets.PageContext;

public class ImageUploader extends InputBase {
    private String caption;
    private int width;
    private int height;
    private String nextPage;
    private String apiRouteName;

    public void setRedirectPageUri(String page) {
        this.nextPage = page;
    }

    public void setApiName(String name) {
        this.apiRouteName = name;
    }

    public void setCaption(String text) {
        this.caption = text;
    }

    /**
     * @see valdetor.web.widgets.InputBase#setWidth(int)
     */
    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @see valdetor.web.widgets.InputBase#setHeight(int)
     */
    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        os.write("<label ");
        // A positive width opens the style attribute, and the branches below close it. For
        // example, width 100 and height 50 give style="width:100px; height:50px;", height 50 alone
        // gives style=" height:50px;", and when neither is positive no style is written.
        if (width > 0) {
            os.write("style=\"width:" + width + "px;");
        }
        if (height > 0 && width > 0) {
            os.write(" height:" + height + "px;\" ");
        } else if (height > 0 && width <= 0) {
            os.write("style=\" height:" + height + "px;\" ");
        } else if (width > 0) {
            os.write("\" ");
        }
        // The label's for attribute and the input's id both use getName(), so clicking the label
        // opens the hidden input.
        os.write("class=\"nbutton\" for=\"" + getName() + "\">");
        // the file input is hidden; the label acts as the clickable button
        os.write("<input id=\"" + getName() + "\" type=\"file\" accept=\"image/*\" onchange=\"uploadImage(this, '"
                + nextPage + "' , '" + apiRouteName + "' )\" style=\" display:none;\">");
        if (!NString.isBlank(caption)) {
            os.write("<p style=\"text-align:center; ");
            if (getFontSize() > 0)
                os.write("font-size: " + getFontSize() + "px;");
            os.write("\" >" + eht(caption) + "</p>");
        }
        os.write("</label>");
    }

}
