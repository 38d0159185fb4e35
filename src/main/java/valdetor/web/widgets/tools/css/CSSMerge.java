/*
 * Merges CSS files named on the command line. Each argument but the last is parsed, in order, into
 * one shared Sheet, and the sheet's text is then written to the file named by the last argument.
 */
package valdetor.web.widgets.tools.css;

import java.io.File;

import valdetor.io.RWFile;
import valdetor.util.Debug;

public class CSSMerge {

    public static void main(String args[]) {

        try {
            // At least one input and one output are needed; otherwise only the syntax line is
            // printed and the exit code is still 0.
            if(args !=  null && args.length > 1) {
                Sheet sheet = new Sheet();
                for(int nIndex = 0; nIndex < args.length - 1; nIndex++) {
                    File file = new File(args[nIndex]);
                    Debug.getInstance().log("Processing: " + file);
                    CSSParser.getInstance().parse(sheet, file);
                }

                File file = new File(args[args.length - 1]);
                RWFile.writeString(file, sheet.getSheetString());
            }
            else {
                System.out.println("Syntax: java -cp ValdetorWeb.jar valdetor.web.tools.css.CSSMerge in_file [append_file []] out_file ");
            }
        }
        catch(Exception ex) {
            Debug.getInstance().log(ex);
            // Any failure in parsing or writing ends the process here with code 16, so the exit(0)
            // below is reached only on success or on the syntax path.
            System.exit(16);
        }
        System.exit(0);
    }
}
