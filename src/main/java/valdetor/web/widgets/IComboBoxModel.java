/*
 * Gives combo box entries by index and maps unique IDs back to objects.
 */
package valdetor.web.widgets;

public interface IComboBoxModel
{
    public int getCount();
    public String getUniqueID( int index);
    public String getDisplay( int index);
    public Object getObject( String strUniqueID);
}
