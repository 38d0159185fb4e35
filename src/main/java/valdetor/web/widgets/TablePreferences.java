/*
 * Writes the markup for the table preferences dialog with id TablePreferences, with an empty body
 * table whose id is TablePreferencesBody. Its Save link calls ntableSavePreferences and returns
 * true, so the link's #close target is still followed.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

public class TablePreferences extends Dialog
{
public TablePreferences()
    {
    super("TablePreferences");
    }

    
@Override
public void write(PageContext pc, Writer w) throws IOException
    {
w.append("<div id=\"TablePreferences\"  class=\"ndialog\">\n"+
"<div>\n"+
"<a href=\"#close\" title=\"Close\" class=\"ndialog-close\">X</a>\n"+
"<table class=\"nverticalc\">\n"+
"<tr><td>\n"+

"<H2>Preferences ...</H2>\n"+

"</td></tr>\n"+
"<tr><td>\n"+
"    <table id=\"TablePreferencesBody\">\n"+
"    </table>\n"+
"</td></tr>\n"+
"<tr><td>\n"+

"    <a href=\"#close\" class=\"nbutton\" onclick=\"ntableSavePreferences();return true;\">Save Preferences</a>\n"+
"</td></tr>\n"+
"<tr><td>\n"+
"<p  style=\"color: red;\"></p>\n"+
"</td></tr>\n"+
"</table>\n"+
"</div>\n"+
"</div>\n");

    }
}
