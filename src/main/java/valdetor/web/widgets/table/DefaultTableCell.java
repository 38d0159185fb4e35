/*
 * Renders a cell value as a single HTML text input. The input is read-only unless the row is in
 * details mode. It carries an optional alignment and the pixel width from the table's column
 * model. Posted text comes back unchanged. Its character length also serves as the width measure
 * for automatic column sizing.
 */
package valdetor.web.widgets.table;

import valdetor.util.Internet;
import valdetor.util.NString;
import valdetor.web.widgets.Table;

//------------------------------------------------------------------------------
/**
 * Default Table Cell. Extend this class and override the functions to make the cell your own.
 */
//------------------------------------------------------------------------------
public class DefaultTableCell implements TableCell {
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	
	/**
	 * Takes one of the ALIGN_* constants. Any other value adds no alignment style.
	 */
	int nAlignment = ALIGN_LEFT;
	public void setAlignment(int nAlign) {
		nAlignment = nAlign;
	}
	public int getAlignment() {
		return nAlignment;
	}

	protected String getFormattedValue(Table table, Object data, int nRow, int nCol) {
		String strValue;
		if (data == null) strValue = "";
		else strValue = data.toString();
		return strValue;
	}

	public String getTableCellHTML(Table table, Object data, boolean bDetailsMode, int nRow, int nCol) {
		// Returns -1 when the column model has no entry for this model column, and the width > 0
		// check below then leaves the width out.
		int nWidth = table.getColumnModel().getModelColumnWidth(nCol);
		
		// Example: model "Orders", row 3, column 2 gives the field name "Orders_R3_C2". That name
		// ties the posted value back to its model row and column.
		String strName = table.getModel().getModelName() + "_R" + nRow + "_C" + nCol;
		String strCell = "<input type=\"text\" value=\"" + Internet.normalize(getFormattedValue(table, data, nRow, nCol)) + "\" name=\"" + strName + "\"";

		if (bDetailsMode) strCell += " autocomplete=\"off\"  spellcheck=\"false\" ";
		else strCell += " readonly ";
		
		String strStyle = "";
		switch (nAlignment) {
		case ALIGN_LEFT:
			break;
		case ALIGN_CENTER:
			strStyle += "text-align: center;";
			break;
		case ALIGN_RIGHT:
			strStyle += "text-align: right;";
			break;
		}
		
		if (nWidth > 0) strStyle += "width:" + nWidth + "px;";
		
		// The style attribute is written only when there is an alignment or a width to set. A
		// left-aligned cell with no width has no style attribute.
		if (!NString.blank(strStyle)) strCell += " style=\"" + strStyle + "\" ";
		strCell += ">\n";
		
		return strCell;
	}
	
	public Object getTableCellValueFromPost(Table table, String strValue, int nRow, int nCol) {
		return strValue;
	}


	/**
	 * Used by TableColumnModel.doRightSize(). A null value counts as 0 characters.
	 */
	public int getCharacterCountWidth(Object data) {
		int nWidth = 0;
		if (data != null) nWidth = data.toString().length();
		return nWidth;
	}
	
	//--------------------------------------------------------------------------
    /**
	 *
	* Convert an object to a string.
	* Specifics for a certain class are to be kept in the cell.
	*/
    //--------------------------------------------------------------------------
	public String convertToString(Class cClass, Object oObject) {
		String strValue;
		if (oObject != null) strValue = oObject.toString();
		else strValue = "";
		return strValue;
	}

	//--------------------------------------------------------------------------
    /**
	 *
	* Convert a string to an object.
	* Specifics for a certain class are to be kept in the cell.
	*/
    //--------------------------------------------------------------------------
	public Object convertToObject(Class cClass, String strValue) {
		return strValue;
	}
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Returns the alignment.
	*/
	//--------------------------------------------------------------------------
	public int getAlignment(Class cClass, Object oObject) {
		return nAlignment;
	}

	//--------------------------------------------------------------------------
	/**
	 *
	* Returns the comparison.
	* Typically a string comparison.
	*/
	//--------------------------------------------------------------------------
	public int compare(Class cClass, Object o1, Object o2) {
		// Both values must be Strings, because the casts throw ClassCastException for any other
		// type.
		return NString.compare((String)o1, (String)o2);
	}
}
