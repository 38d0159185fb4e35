/*
 * Keeps combo box entries as a list of strings, each acting as both its unique ID and its display
 * text, and renames duplicates on add so every ID stays distinct.
 */
package valdetor.web.widgets;

import java.util.ArrayList;

public class DefaultComboBoxModel implements IComboBoxModel
{
    ArrayList<String> al = new ArrayList();
    
    public DefaultComboBoxModel()
    {
    }
    
    @Override
    public int getCount()
    {
        return al.size();
    }

    @Override
    public String getUniqueID(int index)
    {
        return al.get(index);
    }

    @Override
    public String getDisplay(int index)
    {
        return al.get( index);
    }
    
    @Override
    public Object getObject(String strUniqueID)
    {
        return strUniqueID;
    }
    
    /**
     * A repeated item gets a numbered suffix, so adding "Red" three times stores "Red", "Red (2)"
     * and "Red (3)".
     */
    public void addItem(String item)
    {
        if (al.contains( item))
        {
            addItem( item, 2);
        }
        else
        {
            al.add( item);
        }
    }
    
    void addItem( String str, int nCopy)
    {
        String strT = str + " (" + nCopy + ")";
        if (al.contains( strT))
        {
            // Tries the next number until a free suffix is found.
            addItem( str, nCopy+1);
        }
        else
        {
            al.add(strT);
        }
    }
}
