/*
 * Answers an Ajax request by turning posted table data into an xlsx workbook. process makes a temp
 * file in the cache, named from the FileName key, and getXLSX fills and saves it. The reply holds
 * the file's URL under the cache path.
 */
package valdetor.web.widgets.table;

import java.io.File;

import valdetor.json.JArray;
import valdetor.json.JObject;
import valdetor.web.widgets.IAjax;
import valdetor.web.widgets.PageContext;
import valdetor.xls.TableWriter;
import valdetor.xls.XLSXTableWriter;

public class TableXLSWriter implements IAjax
{
	@Override
	public JObject process(PageContext pc,JObject json) throws Exception
		{
			File file=pc.createTempFileInCache(json.getStringForKey("FileName"),".xlsx");
			getXLSX(file,json);
			JObject jsonR=new JObject();
			jsonR.set("URL", pc.getFileURL("/cache/"+file.getName()));
			return jsonR;
		}

	File getXLSX(File file,JObject json) throws Exception
	{			
		TableWriter tw=new XLSXTableWriter();
		tw.setCreateSheetIndex(0);
		JArray jHeaders=json.getArrayForKey("Headers");
		for (int nCol=0;nCol<jHeaders.getSize();nCol++)
		{
			// Headers fill sheet row 0, one column per header string.
			tw.setValue(0,nCol,jHeaders.getString(nCol));
		}
		JArray jRows=json.getArrayForKey("Rows");
		for (int nRow=0;nRow<jRows.getSize();nRow++)
		{
			JArray jRow=jRows.getArray(nRow);
			for (int nCol=0;nCol<jRow.getSize();nCol++)
			{
				// Data row n goes to sheet row 1+n so it sits below the headers. Each row writes
				// only as many cells as it has.
				tw.setValue(1+nRow,nCol,jRow.getString(nCol));
			}
		}
		tw.save(file);
		return file;
	}
}
