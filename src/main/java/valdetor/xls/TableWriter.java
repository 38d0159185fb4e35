/*
 * Callers fill sheets cell by cell and then save, choosing the sheet first with
 * setCreateSheetIndex.
 */
package valdetor.xls;

import java.io.File;
import java.io.IOException;

/**
 * Writes text cells into a spreadsheet file.
 */
public interface TableWriter
{
	/**
	 * Makes the sheet at nIndex the one written to, creating the sheets up to it.
	 */
	void setCreateSheetIndex(int nIndex);

	void setValue(int nRow, int nCol, String strValue);

	void save(File file) throws IOException;
}
