/*
 * Posts a TableGetXLSX ajax request to a Page and checks the exported workbook: the JSON body
 * carries a file name, headers and rows, the reply names a URL under /app/cache, and the file
 * written under the file root must hold the header row and both data rows.
 */
package valdetor.web.widgets.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import valdetor.json.JObject;
import valdetor.web.widgets.Page;
import valdetor.web.widgets.TestHttp;

public class TableXLSWriterTest
{
	@Test
	void everyPageExportsTableRowsAsXLSXIntoTheCache(@TempDir Path path) throws Exception
	{
		TestHttp http = new TestHttp("ajax=TableGetXLSX")
				.body("{\"FileName\":\"report\",\"Headers\":[\"Name\",\"Qty\"],\"Rows\":[[\"a\",\"1\"],[\"b\",\"2\"]]}");
		// The cache file is written below this root, so each test run writes into its own
		// temporary folder.
		http.fileRoot = path.toFile();

		new Page().service(http.context());

		String strURL = new JObject(http.text()).getStringForKey("URL");
		assertTrue(strURL.matches("/app/cache/report.*\\.xlsx"), strURL);
		// Dropping the "/app" prefix maps the URL onto the file root, for example
		// /app/cache/report….xlsx becomes <root>/cache/report….xlsx.
		File file = new File(path.toFile(), strURL.substring("/app".length()));
		try (XSSFWorkbook wb = new XSSFWorkbook(Files.newInputStream(file.toPath())))
		{
			Sheet sheet = wb.getSheetAt(0);
			assertEquals("Qty", sheet.getRow(0).getCell(1).getStringCellValue());
			assertEquals("a", sheet.getRow(1).getCell(0).getStringCellValue());
			// The value arrives as the JSON string "2", and the test expects a string cell rather
			// than a number.
			assertEquals("2", sheet.getRow(2).getCell(1).getStringCellValue());
			// getLastRowNum is zero-based, so one header row plus two data rows gives 2.
			assertEquals(2, sheet.getLastRowNum());
		}
	}
}
