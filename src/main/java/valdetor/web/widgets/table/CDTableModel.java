/*
 * Serves a list of ICDObject rows as a table model, with one column per defined field name and,
 * when selectable, one extra check-box column after them. Subclasses supply the rows through
 * getCDObjects(). Most reads load the rows on first use and keep them in alData until reload().
 * Row identity comes from getRowKey(), which joins the object's key fields. A lazily built
 * key-to-object map lets selections and posted edits find the same row instances that the table
 * displays, so that list membership checks match.
 */
package valdetor.web.widgets.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import valdetor.cd.ICDObject;
import valdetor.util.Debug;
import valdetor.util.NString;
import valdetor.web.widgets.IScript;
import valdetor.web.widgets.scripts.NavigateTo;
import valdetor.web.widgets.table.columns.CheckBox;

public abstract class CDTableModel implements TableModel {
    /** A definition for a TableModel based on a ICDObject */
    public class TableColumnDefinition {
        String strCDName;
        String strColumnName;
        int nWidth;
        Class classCell;
        boolean bEditable = false;

        /**
         * The header text starts out equal to the field name, and classCell stays null until
         * setColumnClass is called.
         */
        public TableColumnDefinition(String strName) {
            strCDName = strName;
            strColumnName = strName;
            classCell = null;
        }

        //--------------------------------------------------------------------------
        /**
         * Sets the name to be displayed in the column header.
         * If not set, will show the strCDName by default.
         */
        //--------------------------------------------------------------------------
        public void setColumnName(String strName) {
            strColumnName = strName;
        }

        //--------------------------------------------------------------------------
        /**
         * Sets the class of cell to use to hold the data.
         */
        //--------------------------------------------------------------------------
        public void setColumnClass(Class cls) {
            classCell = cls;
        }

        //--------------------------------------------------------------------------
        /**
         * Sets the column to be editable.
         * If not sent, defaults to not editable.
         */
        //--------------------------------------------------------------------------
        public void setEditable(boolean editable) {
            bEditable = editable;
        }

        public String getCDName() {
            return strCDName;
        }

        public String getColumnName() {
            return strColumnName;
        }

        public Class getColumnClass() {
            return classCell;
        }

        public boolean isEditable() {
            return bEditable;
        }
    }

    String strModelName = "Default";

    public String getModelName() {
        return strModelName;
    }

    //--------------------------------------------------------------------------
    /**
     * Sets the name for this model.
     * Does not need to be anything special.
     */
    //--------------------------------------------------------------------------
    public void setModelName(String strName) {
        strModelName = strName;
    }


    /**
     * The table counts as editable when either this flag or bSelectable is set (see isEditable()).
     */
    boolean bIsEditable = false;
    //--------------------------------------------------------------------------
    /**
     * Sets the table to be editable.
     */
    //--------------------------------------------------------------------------
    public void setEditable(boolean editable) {
        bIsEditable = editable;
    }

    /**
     * When set, getColumnCount() adds one more column at index alColumns.size(), and that column
     * shows and accepts the "Y"/"N" selection state.
     */
    boolean bSelectable = false;
    //--------------------------------------------------------------------------
    /**
     * Sets the table to have checkboxes.
     * We assume that everything is editable if this is set.
     */
    //--------------------------------------------------------------------------
    public void setSelectable(boolean selectable) {
        bSelectable = selectable;
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the selectable flag for the model.
     * True if selectable, false if not.
     */
    //--------------------------------------------------------------------------
    public boolean isSelectable() {
        return bSelectable;
    }


    /**
     * List order gives the model column index. Any index at or past size() refers to the selection
     * column.
     */
    ArrayList<TableColumnDefinition> alColumns = new ArrayList<TableColumnDefinition>();

    /**
     * Holds the instances found through getCDObject(), so getValueAt's contains() check matches
     * rows that were selected by key. The list does not filter duplicates.
     */
    ArrayList<ICDObject> alSelected = new ArrayList<ICDObject>();
    //--------------------------------------------------------------------------
    /**
     * Return the selected objects
     */
    //--------------------------------------------------------------------------
    public ArrayList<ICDObject> getSelectedCDObjects() {
        return alSelected;
    }

    //--------------------------------------------------------------------------
    /**
     * Adds a column that is to be added based on the CDObjects present.
     *
     * @param strCDName  The Column Name in the ICDObject.
     *
     * @return A structure for you to add other attributes to the column.  Such as read only/etc.
     */
    //--------------------------------------------------------------------------
    public TableColumnDefinition addColumn(String strCDName) {
        // Always appends. Adding the same field name twice gives two columns that read the same
        // value.
        TableColumnDefinition col = new TableColumnDefinition(strCDName);
        alColumns.add(col);
        return col;
    }

    //--------------------------------------------------------------------------
    /**
     * Adds a column that is to be added based on the CDObjects present.
     *
     * @param strCDName     The Column Name in the ICDObject.
     * @param strHeaderName The column name to be displayed in the column header.
     */
    //--------------------------------------------------------------------------
    public TableColumnDefinition addColumn(String strCDName, String strHeaderName) {
        TableColumnDefinition col = new TableColumnDefinition(strCDName);
        col.setColumnName(strHeaderName);
        alColumns.add(col);
        return col;
    }

    //--------------------------------------------------------------------------
    /**
     * Adds an editable column that is to be added based on the CDObjects present.
     *
     * @param strCDName The Column Name in the ICDObject.
     */
    //--------------------------------------------------------------------------
    public TableColumnDefinition addEditableColumn(String strCDName) {
        TableColumnDefinition col = new TableColumnDefinition(strCDName);
        col.setEditable(true);
        alColumns.add(col);
        return col;
    }

    //--------------------------------------------------------------------------
    /**
     * Adds an editable column that is to be added based on the CDObjects present.
     *
     * @param strCDName     The Column Name in the ICDObject.
     * @param strHeaderName The column name to be displayed in the column header.
     */
    //--------------------------------------------------------------------------
    public TableColumnDefinition addEditableColumn(String strCDName, String strHeaderName) {
        TableColumnDefinition col = new TableColumnDefinition(strCDName);
        col.setColumnName(strHeaderName);
        col.setEditable(true);
        alColumns.add(col);
        return col;
    }

    //--------------------------------------------------------------------------
    /**
     * Default Constructor for the derived class.
     * Calls the overridable function setup() afterwards.
     *
     * @throws Exception This can be thrown by setup()
     */
    //--------------------------------------------------------------------------
    public CDTableModel() throws Exception {
        // setup() runs from this base constructor, before the subclass's field initializers and
        // constructor body. An override may use this class's fields, such as alColumns, but must
        // not rely on the subclass's own state.
        setup();
    }

    //--------------------------------------------------------------------------
    /**
     * This is called in the Constructor for the model.
     * Override this to allow for more functionality once the object has been created.
     *
     * @throws Exception thrown in the event it is needed.
     */
    //--------------------------------------------------------------------------
    protected void setup() throws Exception {}

    //--------------------------------------------------------------------------
    /**
     * Returns the ICDObjects to be shown in the table.
     * The implementation of this function defines the number of rows.
     * This is how the model provides the table the data to be shown.
     *
     * @return ArrayList containing the ICDObjects.
     *
     * @throws Exception Can be thrown by any implementation.
     */
    //--------------------------------------------------------------------------
    abstract public ArrayList<ICDObject> getCDObjects() throws Exception;

    /**
     * The row cache. It is null until first loaded and null again after reload().
     */
    ArrayList<ICDObject> alData;
    void initData() {
        try {
            // Loads only once. If getCDObjects() throws, the error is logged and alData stays
            // null, so getRowCount() returns 0 and the next call tries to load again.
            if (alData == null) alData = getCDObjects();
        } catch(Exception ex) {
            Debug.getInstance().log(ex);
        }
    }

    public boolean isEditable() {
        return bIsEditable || bSelectable;
    }

    public int getRowCount() {
        initData();
        if (alData == null) return 0;
        return alData.size();
    }

    public int getColumnCount() {
        int nCols = alColumns.size();
        // Example: three defined columns with bSelectable set gives 4, and the check-box column is
        // index 3.
        if (bSelectable) nCols++;
        return nCols;
    }

    public String getColumnName(int nCol) {
        String strReturn;
        // The selection column has an empty header.
        if (nCol >= alColumns.size()) {
            strReturn = "";
        } else {
            strReturn = alColumns.get(nCol).getColumnName();
        }
        return strReturn;
    }

    public Class<?> getColumnClass(int nCol) {
        Class<?> cls;
        if (nCol >= alColumns.size()) {
            // Every index past the defined columns is reported as a CheckBox column, whether or
            // not bSelectable is set.
            cls = CheckBox.class;
        } else {
            cls = alColumns.get(nCol).getColumnClass();
        }
        return cls;
    }

    public boolean isCellEditable(int nRow, int nCol) {
        boolean bEditable;
        // Columns past the defined ones are always editable, so selection clicks can be posted
        // back.
        if (nCol >= alColumns.size()) bEditable = true;
        else bEditable = alColumns.get(nCol).isEditable();
        return bEditable;
    }

    /**
     * This method does not load the rows itself. It relies on alData already being filled, for
     * example by an earlier getRowCount(). Any exception, such as a bad row index, is logged and
     * the method returns null.
     */
    public Object getValueAt(int nRow, int nCol) {
        Object oReturn = null;
        try {
            ICDObject cdo = alData.get(nRow);
            if (cdo != null) {
                if (nCol >= alColumns.size()) {
                    // The selection column reports "Y" when alSelected contains this row object
                    // and "N" otherwise.
                    if (alSelected.contains(cdo)) oReturn = "Y";
                    else oReturn = "N";
                } else {
                    String strCol = alColumns.get(nCol).getCDName();
                    oReturn = cdo.getByName(strCol);
                }
            }
        } catch (Exception ex) {
            Debug.getInstance().log(ex);
        }
        return oReturn;
    }

    /**
     * A link pattern in which %FIELD% markers are replaced with that row's field values. When it
     * is null, getRowLink(int) returns null.
     */
    String strRowLink = null;
    //--------------------------------------------------------------------------
    /**
     * Retrieves the Row Link with Symbols.
     */
    //--------------------------------------------------------------------------
    public String getRowLink() {
        return strRowLink;
    }
    //--------------------------------------------------------------------------
    /**
     * Sets the Row Link with Symbols.
     * Supports any values as part of the ICDObject.
     * Symbol Value needs to have %values% in it for the replacement.
     */
    //--------------------------------------------------------------------------
    public void setRowLink(String strLink) {
        strRowLink = strLink;
    }

    public IScript getRowLink(int nRow) {
        IScript script = null;
        String strLink = getRowLink();
        if (strLink != null) {
            // The loop treats every odd-indexed token as a field name. For example, if
            // page?id=%ID% splits into page?id= and ID, then ID is read from the row, and for a
            // value of 42 the text %ID% becomes page?id=42.
            String strs[] = NString.tokenize(strLink, "%");
            for(int n=1; n<strs.length; n+=2) {
                String strValue = "";
                try {
                    // A failed lookup or a null value is logged or skipped, and the marker is
                    // replaced with an empty string so that no %...% text is left behind.
                    Object oValue = alData.get(nRow).getByName(strs[n]);
                    if (oValue != null) strValue = oValue.toString();
                } catch(Exception ex) {
                    Debug.getInstance().log(ex);
                }
                strLink = NString.replace(strLink, "%" + strs[n] + "%", strValue);
            }
            script = new NavigateTo(strLink);
        }
        return script;
    }

    /**
     * Builds "name=value;" for every key field in getKeys() order. Example: keys ID=7 and SEQ=2
     * give "ID=7;SEQ=2;". Key fields whose value is null are left out, and an object whose key
     * values are all null gives "".
     */
    String getRowKey(ICDObject cdo) throws Exception {
        String strRowKey = "";
        Object oValue;
        ArrayList<String> alKeys = cdo.getKeys();
        Iterator<String> iKeys = alKeys.iterator();
        while(iKeys.hasNext()) {
            String strKey = iKeys.next();
            oValue = cdo.getByName(strKey);
            if (oValue == null) continue;
            String strKeyValue = oValue.toString();
            strRowKey += strKey + "=" + strKeyValue + ";";
        }
        return strRowKey;
    }

    public String getRowUpdateKey(int nRow) {
        String strKey = "";
        try {
            // On failure, for example a row index out of range, the error is logged and an empty
            // key is returned.
            strKey = getRowKey(alData.get(nRow));
        } catch(Exception ex) {
            Debug.getInstance().log(ex);
        }
        return strKey;
    }

    //--------------------------------------------------------------------------
    /**
     * Flags a row as selected.
     *
     * @param cdo    The ICDObject that is in selection
     */
    //--------------------------------------------------------------------------
    public void addSelection(ICDObject cdo) throws Exception {
        // The incoming object may be a different instance from the one held in alData. Converting
        // it to its row key and looking that up swaps it for the held instance, which getValueAt's
        // contains() then recognizes.
        String strKey = getRowKey(cdo); // Get the key of the data that comes in.

        // Attempt to match it up with an object we already have.
        cdo = getCDObject(strKey);
        // Objects whose key matches no loaded row are ignored.
        if (cdo != null) alSelected.add(cdo);
    }

    //--------------------------------------------------------------------------
    /**
     * Flags rows as selected.
     *
     * @param cdos   The ICDObjects that are in selection
     */
    //--------------------------------------------------------------------------
    public void addSelection(ArrayList<ICDObject> cdos) throws Exception {
        Iterator<ICDObject> iCDO = cdos.iterator();
        while(iCDO.hasNext()) {
            ICDObject cdo = iCDO.next();
            addSelection(cdo);
        }
    }

    HashMap<String, ICDObject> hKeyData;
    /**
     * Builds the key index once from alData, then answers every later lookup from it. reload()
     * discards it together with the rows. An unknown key returns null.
     */
    public ICDObject getCDObject(String strRowKey) throws Exception {
        initData();
        if (hKeyData == null) {
            hKeyData = new HashMap<String, ICDObject>();
            Iterator<ICDObject> iData = alData.iterator();
            while(iData.hasNext()) {
                ICDObject cdo = iData.next();
                String strKey = getRowKey(cdo);
                // When two rows give the same key, the later row replaces the earlier one in the
                // map.
                hKeyData.put(strKey, cdo);
            }
        }
        return hKeyData.get(strRowKey);
    }

    /**
     * Forces the next read to call getCDObjects() again. alSelected is not cleared, and objects
     * already in it are not replaced with the new instances.
     */
    public void reload() {
        alData = null;
        hKeyData = null;
    }

    public void save() throws Exception {
        // Saves only the objects marked dirty. The rows must already be loaded, because alData is
        // used directly.
        Iterator<ICDObject> iData = alData.iterator();
        while(iData.hasNext()) {
            ICDObject cdo = iData.next();
            if (cdo.isDirty()) cdo.save();
        }
    }

    /**
     * Rows are found by update key rather than by index, so a posted value reaches the right
     * object even if row order has changed. Errors are logged rather than thrown.
     */
    public void setValueAt(Object oValue, String strRowKey, int nCol) {
        try {
            ICDObject cdo = getCDObject(strRowKey);
            if (cdo != null) {
                if (nCol >= alColumns.size()) {
                    if (oValue instanceof String) {
                        String strO = (String)oValue;
                        // Only "Y" has an effect, and it adds the row to the selection. Any other
                        // value, or a value that is not a String, leaves alSelected as it is.
                        if (strO.equals("Y")) alSelected.add(cdo);
                    }
                } else {
                    // A null value is not written to the object, so that field keeps its current
                    // value.
                    if (oValue != null) {
                        String strCol = alColumns.get(nCol).getCDName();
                        cdo.setByName(strCol, oValue);
                    }
                }
            }
        } catch(Exception ex) {
            Debug.getInstance().log(ex);
        }
    }

    public ArrayList<ICDObject> getAllData() {
        return alData;
    }
}
