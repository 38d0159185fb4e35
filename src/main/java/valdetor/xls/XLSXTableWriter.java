/*
 * Keeps one in-memory XSSF workbook and a current sheet. setCreateSheetIndex must run before
 * setValue. save writes the workbook and then closes it, so the writer is finished after saving.
 */
package valdetor.xls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes an .xlsx workbook with Apache POI.
 */
public class XLSXTableWriter implements TableWriter
{
	XSSFWorkbook wb = new XSSFWorkbook();
	Sheet sheet;

	public void setCreateSheetIndex(int nIndex)
	{
		// Example: a workbook with one sheet and index 2 gets two more sheets.
		while (wb.getNumberOfSheets() <= nIndex)
		{
			wb.createSheet();
		}
		sheet = wb.getSheetAt(nIndex);
	}

	public void setValue(int nRow, int nCol, String strValue)
	{
		Row row = sheet.getRow(nRow);
		// Rows and cells are created on demand; writing a cell again replaces its value.
		if (row == null) row = sheet.createRow(nRow);
		Cell cell = row.getCell(nCol);
		if (cell == null) cell = row.createCell(nCol);
		cell.setCellValue(strValue);
	}

	public void save(File file) throws IOException
	{
		try (FileOutputStream fos = new FileOutputStream(file))
		{
			wb.write(fos);
		}
		finally
		{
			wb.close();
		}
	}
}
