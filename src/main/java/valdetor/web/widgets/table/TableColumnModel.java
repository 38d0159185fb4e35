/*
 * Keeps the table's view of its model columns: a list in display order whose entries give the
 * model column, hidden flag and pixel width. Most methods first call testrefresh(). When the
 * model's column count differs from the list size, it rebuilds the list in model order and
 * discards all moves, widths and hidden flags. Preferences round-trip as JSON with three parallel
 * arrays (names, widths, visible) in view order. setPreferences() applies them by column name, and
 * doRightSize() sizes columns from cell text lengths.
 */
package valdetor.web.widgets.table;

import java.util.ArrayList;
import java.util.Iterator;

import valdetor.json.JArray;
import valdetor.json.JObject;
import valdetor.util.Debug;
import valdetor.web.widgets.Table;

//------------------------------------------------------------------------------
/**
 * Manages the order of the Columns on the Web Page.
 */
//------------------------------------------------------------------------------
public class TableColumnModel {
	/**
	 * doRightSize() keeps a column's character count between 5 and this value, then multiplies by
	 * LETTER_WIDTH to get pixels. That gives widths from 75 to 480.
	 */
	static final int MAX_RIGHT_SIZE = 32;
	static final int LETTER_WIDTH = 15;

	Table table;
	public TableColumnModel(Table table) {
		this.table = table;
	}
	
	public class Column {
		int nModelColumn;
		boolean bHidden = false;
		/**
		 * Width in pixels. A new or rebuilt column starts at 100.
		 */
		int nWidth = 100;
		public Column(int nColumn) {
			nModelColumn = nColumn;
		}
	}
	
	ArrayList<Column> al = new ArrayList<Column>();
	
	void testrefresh() {
		// Compares only the counts. A model whose columns change while the count stays the same
		// keeps the old layout.
		if (table.getModel().getColumnCount() != al.size()) refresh();
	}
	
	void refresh() {
		al.clear();
		for(int nCol = 0; nCol < table.getModel().getColumnCount(); nCol++) al.add(new Column(nCol));
	}
	
	//--------------------------------------------------------------------------
	/**
	 * Moves the referenced Model Column in the View to the role based on nPosition.
	 *
	 * @param nModelColumn Column we are allocating to a new point.
	 * @param nPosition    Position to allocate our Column to.
	 */
	//--------------------------------------------------------------------------
	public void move(int nModelColumn, int nPosition) {
		testrefresh();
		Column col = null;
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			if (c.nModelColumn == nModelColumn){ 
				col = c;
				break;
			}
		}
		if (col != null){ 
			al.remove(col);
			// The column is removed first and then inserted, so nPosition counts positions without
			// the moved column. A position past the end of the list throws
			// IndexOutOfBoundsException.
			al.add(nPosition, col);
		}
	}
	
	//--------------------------------------------------------------------------
	/**
	 * Retrieves the column in the model based on the name of the column.
	 * Case-sensitive
	 *
	 * @param strColumnName the name of the column.
	 */
	//--------------------------------------------------------------------------
	public int getModelColumn(String strColumnName) {
		// Returns -1 when no model column has this exact name.
		int nResult = -1;
		for(int nCol = 0; nCol < table.getModel().getColumnCount(); nCol++) { 
			if (table.getModel().getColumnName(nCol).equals(strColumnName)) {
				nResult = nCol;
				break;
			}
		}
		return nResult;
	}

	//--------------------------------------------------------------------------
	/**
	 * Retrieves the column in the model based on the View Column.
	 *
	 * @param nView Index of the Column we are to get the Model Column for.
	 */
	//--------------------------------------------------------------------------
	public int getModelColumn(int nView) {
		testrefresh();
		return al.get(nView).nModelColumn;
	}
		
	public boolean isColumnHidden(int nView) {
		testrefresh();
		return al.get(nView).bHidden;
	}
	
	//--------------------------------------------------------------------------
	/**
	 * Retrieves the column width in the view.
	 *
	 * @param nView Index of the Column in the view.
	 */
	//--------------------------------------------------------------------------
	public int getColumnWidth(int nView) {
		testrefresh();
		return al.get(nView).nWidth;
	}
		

	/**
	 * Does not call testrefresh(), so before the list is first built every lookup returns -1. If
	 * several entries share a model column, the last one's width wins.
	 */
	public int getModelColumnWidth(int nModelColumn) {
		// We have to find the correct one.
		int nR = -1;
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			if (c.nModelColumn == nModelColumn) nR = c.nWidth;
		}
		return nR;
	}

	public int setModelColumnWidth(int nModelColumn, int nWidth) {
		// We have to find the correct one.
		int nR = -1;
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			if (c.nModelColumn == nModelColumn) c.nWidth = nWidth;
		}
		// The returned value is -1 in every case.
		return nR;
	}


	//--------------------------------------------------------------------------
	/**
	 * Retrieves the column in the view based on the name of the column.
	 * Case-sensitive
	 *
	 * @param strColumnName the name of the column.
	 */
	//--------------------------------------------------------------------------
	public int getViewColumn(String strColumnName) {
		testrefresh();
		int nResult = -1;
		// The loop runs over the model's column count while it indexes al. The two match only
		// because testrefresh() has just aligned them.
		for(int nCol = 0; nCol < table.getModel().getColumnCount(); nCol++) { 
			if (table.getModel().getColumnName(al.get(nCol).nModelColumn).equals(strColumnName)) {
				nResult = nCol;
				break;
			}
		}
		return nResult;
	}
	
	//--------------------------------------------------------------------------
	/**
	 * Moves the named Model Column in the View to the role based on nPosition.
	 *
	 * @param strColumnName Name of the column we are allocating to a new point.
	 * @param nPosition     Position to allocate our Column to.
	 */
	//--------------------------------------------------------------------------
	public void move(String strColumnName, int nPosition) {
		int nModelColumn = getModelColumn(strColumnName);
		if (nModelColumn >= 0) move(nModelColumn, nPosition);
	}
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Hides the column that contains the column name sent.
	*/
	//--------------------------------------------------------------------------
	public void setHidden(String strColumnName, boolean bHidden) {
		testrefresh();
		// We have to do it brute force.
		for(int nCol = 0; nCol < table.getModel().getColumnCount(); nCol++) {
			// Only the first column in view order with a matching name is changed.
			Column col = al.get(nCol);
			if (table.getModel().getColumnName(col.nModelColumn).equals(strColumnName)) {
				col.bHidden = bHidden;
				break;
			}			
		}
	}
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Sets the width of the column with the given column name.
	*/
	//--------------------------------------------------------------------------
	public void setWidth(String strColumnName, int nWidth) {
		testrefresh();
		// We have to do it brute force.
		for(int nCol = 0; nCol < table.getModel().getColumnCount(); nCol++) {
			Column col = al.get(nCol);
			if (table.getModel().getColumnName(col.nModelColumn).equals(strColumnName)) {
				col.nWidth = nWidth;
				break;
			}			
		}
	}

	//--------------------------------------------------------------------------
	/**
	 *
	* Resizes each of the columns based on the length of the data.
	*/
	//--------------------------------------------------------------------------
	public void doRightSize() {
		testrefresh();
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			if (!c.bHidden) {
				int nMax = 1;
				TableModel model = table.getModel();
				// Rows count only through a cell renderer that the table has for the column's
				// class, and only when their value is not null. A column with no renderer or no
				// data keeps nMax at 1, which is clamped to 5, giving 75 px.
				for(int nRow = 0; nRow < table.getModel().getRowCount(); nRow++) {
					Class cl = model.getColumnClass(c.nModelColumn);
					TableCell tc = table.getCell(cl);
					if (tc != null) {
						Object oData = table.getModel().getValueAt(nRow, c.nModelColumn);
						if (oData != null) {
							int nLength = tc.getCharacterCountWidth(oData);
							if (nLength > nMax) nMax = nLength;
						}
					}
				}
				if (nMax > MAX_RIGHT_SIZE) nMax = MAX_RIGHT_SIZE;
				if (nMax < 5) nMax = 5;
				// Example: a longest value of 12 characters gives 12 × 15 = 180 px, and one of 40
				// characters is capped at 32 × 15 = 480 px.
				c.nWidth = nMax * LETTER_WIDTH;
			}
		}
		
	}
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Sets the width for all the columns in the model.
	* Do a refresh to ensure correct info.
	*/
	//--------------------------------------------------------------------------
	public void setAllWidthsTo(int nWidth) {
		testrefresh();
		
		// We have to do it brute force.
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			c.nWidth = nWidth;
		}
	}
	
	//--------------------------------------------------------------------------
	/**
	 *
	* Sets all the columns Flagged as hidden.
	* Do a refresh to ensure correct info.
	*/
	//--------------------------------------------------------------------------
	public void setAllHidden(boolean bHidden) {
		testrefresh();
		
		// We have to do it brute force.
		Iterator i = al.iterator();
		while(i.hasNext()) {
			Column c = (Column)i.next();
			c.bHidden = bHidden;
		}
	}

	//--------------------------------------------------------------------------
	/**
	 *
	* Sets the JSON String to the current structure.
	*/
	//--------------------------------------------------------------------------
	public boolean setPreferences(String strPreferences) {
		// Returns false and logs the error when the text cannot be parsed or applied. The layout
		// may then be partly changed.
		boolean bSet = false;
		try {
			setPreferences(new JObject(strPreferences));
			bSet = true;
		} catch(Exception ex) {  
			Debug.getInstance().log(ex);
		}
		return bSet;
	}
	
	public void setPreferences(JObject job) {
		JArray jaNames = job.getArrayForKey("names");
		JArray jaWidths = job.getArrayForKey("widths");
		JArray jaVisible = job.getArrayForKey("visible");
		
		// Setup all the items here.
		setAllHidden(true);
		
		// Each saved name is moved to its saved position, so after the loop the view order follows
		// the saved list. A name that is not in the model is skipped by move, setHidden and
		// setWidth. The three arrays must be at least as long as names.
		for (int nIndex = 0; nIndex < jaNames.getSize(); nIndex++) {
			String strName = jaNames.getString(nIndex).trim();
			move(strName, nIndex);
			setHidden(strName, !jaVisible.getBoolean(nIndex));
			setWidth(strName, jaWidths.getInteger(nIndex)); 
		}
	}
	
	/**
	 * Example result: {"names":["ID","Name"],"widths":[100,75],"visible":[true,false]}. Column
	 * names are written as they are, inside quotes. There is no testrefresh() call, so before the
	 * list is first built the arrays are empty.
	 */
	public String getPreferences() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");

		// names
		sb.append("\"names\":[");
			boolean bFirst = true;
			Iterator i = al.iterator();
			while(i.hasNext()) {
				Column c = (Column)i.next();
				if (bFirst) bFirst = false;
				else sb.append(",");
				sb.append("\"");
				sb.append(table.getModel().getColumnName(c.nModelColumn));
				sb.append("\"");
			}
		sb.append("]");

		// widths
		sb.append(",\"widths\":[");
			bFirst = true;
			i = al.iterator();
			while(i.hasNext()) {
				Column c = (Column)i.next();
				if (bFirst) bFirst = false;
				else sb.append(",");
				sb.append(c.nWidth);
			}
		sb.append("]");

		// visibility
		sb.append(",\"visible\":[");
			bFirst = true;
			i = al.iterator();
			while(i.hasNext()) {
				Column c = (Column)i.next();
				if (bFirst) bFirst = false;
				else sb.append(",");
				if (!c.bHidden) sb.append("true");
				else sb.append("false");
			}
		sb.append("]");

		sb.append("}");
		return sb.toString();
	}

}
