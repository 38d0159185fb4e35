/*
 * Writes a viewport meta tag whose content always starts with width=device-width and then adds
 * each setting only when its value is positive, so fields left at zero are omitted. With the
 * defaults the tag reads content="width=device-width,initial-scale=1.0".
 */
package valdetor.web.widgets.meta;

import java.io.IOException;
import java.io.Writer;

import valdetor.web.widgets.IMeta;
import valdetor.web.widgets.PageContext;

public class ViewPort implements IMeta {

    double nInitial = 1.0;
    double nMinimum = 0.0;
    double nMaximum = 0.0;
    int nWidth = 0;
    boolean bUserScale = true;
    double nUserScale = 0.0;

    @Override
    public void write(PageContext pc, Writer os) throws IOException {
        os.write("<meta name=\"viewport\" content=\"width=device-width");

        if (nWidth > 0) {
            os.write(",width=" + nWidth);
        }

        if (nInitial > 0.0) {
            os.write(",initial-scale=" + nInitial);
        }

        if (nMinimum > 0.0) {
            os.write(",minimum-scale=" + nMinimum);
        }

        if (nMaximum > 0.0) {
            os.write(",maximum-scale=" + nMaximum);
        }

        // user-scalable is written as no when scaling is disabled, as the stored number when
        // scaling is enabled and that number is positive, and not at all otherwise.
        if (bUserScale) {
            if (nUserScale > 0.0) {
                os.write(",user-scalable=" + nUserScale);
            }
        } else
            os.write(",user-scalable=no");

        os.write("\"/>");
    }

    public void setInitialScale(double d) {
        this.nInitial = d;
    }

    public void setMinimumScale(double d) {
        this.nMinimum = d;
    }

    public void setMaximumScale(double d) {
        this.nMaximum = d;
    }

    /**
     * A positive number also turns scaling back on, which overrides an earlier
     * setUserScalable(false).
     */
    public void setUserScalable(double d) {
        this.nUserScale = d;
        if (d > 0.0)
            bUserScale = true;
    }

    public void setUserScalable(boolean b) {
        this.bUserScale = b;
    }
}
