/*
 * Serves fixed rows to the table tests: each row array passed in is one row of cells, the column
 * names and classes come from parallel arrays, and setValueAt does not change any cell but appends
 * to alSet, so a test can check the writes afterwards.
 */
package valdetor.web.widgets.table;

import java.util.ArrayList;
import java.util.Arrays;

import valdetor.web.widgets.IScript;
import valdetor.web.widgets.scripts.QuickWrapper;

/**
 * A caller's TableModel over fixed rows for the table tests: row n has update key "K"+n and, when
 * bLinks is set, the row link "go(n)"; setValueAt is recorded as "key|column|value".
 */
public class ListModel implements TableModel
{
	public String strName;
	/**
	 * Its length is the column count, so aClasses must be at least as long for getColumnClass to
	 * succeed.
	 */
	public String[] astrColumns;
	public Class<?>[] aClasses;
	public ArrayList<Object[]> alRows = new ArrayList<>();
	public boolean bEditable = false;
	public boolean bLinks = false;
	public ArrayList<String> alSet = new ArrayList<>();

	public ListModel(String strName, String[] astrColumns, Class<?>[] aClasses, Object[]... aRows)
	{
		this.strName = strName;
		this.astrColumns = astrColumns;
		this.aClasses = aClasses;
		// The varargs rows are added as they are, so passing no rows gives a model whose row count
		// is 0.
		alRows.addAll(Arrays.asList(aRows));
	}

	public String getModelName() { return strName; }
	public boolean isEditable() { return bEditable; }
	public int getRowCount() { return alRows.size(); }
	public int getColumnCount() { return astrColumns.length; }
	public String getColumnName(int nCol) { return astrColumns[nCol]; }
	public Class<?> getColumnClass(int nCol) { return aClasses[nCol]; }
	/**
	 * One flag decides every cell, so a model is either all editable or all read-only, matching
	 * isEditable.
	 */
	public boolean isCellEditable(int nRow, int nCol) { return bEditable; }
	/**
	 * A row array shorter than the column count throws ArrayIndexOutOfBoundsException here, not a
	 * null.
	 */
	public Object getValueAt(int nRow, int nCol) { return alRows.get(nRow)[nCol]; }
	public IScript getRowLink(int nRow) { return bLinks ? new QuickWrapper("go(" + nRow + ")") : null; }
	public String getRowUpdateKey(int nRow) { return "K" + nRow; }
	/**
	 * For example, setValueAt("x", "K2", 1) logs "K2|1|x", while getValueAt(2, 1) still returns
	 * the original cell.
	 */
	public void setValueAt(Object value, String strRowKey, int nCol) { alSet.add(strRowKey + "|" + nCol + "|" + value); }
}
