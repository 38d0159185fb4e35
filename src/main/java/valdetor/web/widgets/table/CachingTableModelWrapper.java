/*
 * Wraps another TableModel and answers getValueAt from a per-instance map after the first read of
 * each cell, passing every other query straight through. Edits are disabled: isEditable() is false
 * and setValueAt does nothing.
 */
package valdetor.web.widgets.table;

import java.util.HashMap;

import valdetor.web.widgets.IScript;

//------------------------------------------------------------------------------
/**
 * Caches a Table Model so that it is not calculated twice.
 */
//------------------------------------------------------------------------------
public class CachingTableModelWrapper implements TableModel {
	TableModel model;
	public CachingTableModelWrapper(TableModel model) {
		this.model = model;
	}
	
	public String getModelName() { return model.getModelName(); }

	public boolean isEditable() { 
		return false;
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() { 
		return model.getColumnCount();
	}

	public String getColumnName(int nCol) { 
		return model.getColumnName(nCol); 
	}

	public Class<?> getColumnClass(int nCol) { 
		return model.getColumnClass(nCol);
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return model.isCellEditable(nRow, nCol);
	}
	
	/**
	 * The map is never cleared, so changes in the wrapped model after a cell's first read do not
	 * show through this wrapper.
	 */
	HashMap<String, Object> hmCache = new HashMap<String, Object>();

	public Object getValueAt(int nRow, int nCol) {
		// Example: row 3, column 2 gives the key "R:3;C:2".
		String strKey = "R:" + nRow + ";C:" + nCol;
		Object oReturn = hmCache.get(strKey);
		
		if (oReturn == null) {
			oReturn = model.getValueAt(nRow, nCol);
		// A null from the wrapped model is stored as "". The next lookup then finds a non-null
		// entry and does not call the model again.
		if (oReturn == null) oReturn = "";
			hmCache.put(strKey, oReturn);
		}
		return oReturn;
	}

	public IScript getRowLink(int nRow) {
		return model.getRowLink(nRow);
	}

	public String getRowUpdateKey(int nRow) { 
		return model.getRowUpdateKey(nRow);
	}


	public void setValueAt(Object value, String strRowKey, int nCol) {
	}
}
