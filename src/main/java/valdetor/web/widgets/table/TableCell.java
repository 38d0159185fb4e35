package valdetor.web.widgets.table;

import valdetor.iui.otable.converter.ITableModelDataConverter;
import valdetor.web.widgets.Table;

//------------------------------------------------------------------------------
/**
 * Interface for a TableCell. Cell-related Renderers will therefore support these functions.
 */
//------------------------------------------------------------------------------
public interface TableCell extends ITableModelDataConverter {
	
	//--------------------------------------------------------------------------
    /**
	 *
	 * Gets the HTML representation for the table cell in the table model
	 *
	 * @param table         The table that the cell resides in
	 * @param data          The data to be placed in the cell.
	 * @param bDetailsMode  Set to true if the row is to be displayed with detailed information for data entry.
	 * @param nModelRow     The model row for the returned results.
	 * @param nModelCol     The model column for the returned results.
	* 
	* @return <code>String</code> containing the html for the cell.
	*/
    //--------------------------------------------------------------------------
    String getTableCellHTML(Table table, Object data, boolean bDetailsMode, int nModelRow, int nModelCol);

    
	//--------------------------------------------------------------------------
    /**
	 *
	 * Gets the value from a Posted Value from getTableCellHTML().
	*/
    //--------------------------------------------------------------------------
	Object getTableCellValueFromPost(Table table, String strValue, int nRow, int nCol);
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Sends back the width of the cell in the characters.
	*/
	//--------------------------------------------------------------------------
	int getCharacterCountWidth(Object data);
}
