/*
 * Renders a table as an optional header row followed by the data rows. The header is created only
 * when getTableHeader is first called. Rows can be reordered by one column's text, and the header
 * is left out of sorting because it is kept apart from alRows.
 */
package valdetor.web.qhtml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import valdetor.util.NString;

public class Table extends Element
{

	TableHeader trHeader;
	ArrayList<TableRow> alRows;
	
	public Table()
	{
		alRows = new ArrayList<TableRow>();
	}

	public TableHeader getTableHeader()
	{
		if (trHeader == null)
		{
			trHeader = new TableHeader();
		}
		return trHeader;
	}
	
	/**
	 * Compares each row's cell at nColumn by its getStringRepresentation value, so Text cells
	 * compare their raw string and TextP cells compare "P " plus their text. Every row needs a
	 * cell at that index, otherwise getCell throws IndexOutOfBoundsException. Collections.sort is
	 * stable, so rows with equal keys keep their order.
	 */
	public void sort(final int nColumn)
	{
		Collections.sort(alRows, 
			new Comparator<TableRow>() 
			{
				public int compare(TableRow o1, TableRow o2) 
				{
					return NString.compare(o1.getCell(nColumn).getStringRepresentation(), o2.getCell(nColumn).getStringRepresentation());
				}
			}
		);
	}
	
	public TableRow addRow()
	{
		TableRow tr = new TableRow();
		alRows.add(tr);
		return tr;
	}
	
	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<table");
		appendStylesAttribute(sb);
		sb.append(">\n");
		// The header is written only if getTableHeader was called at least once.
		if (trHeader != null)
		{
			trHeader.appendHTML(sb);
		}
		for (TableRow tr:alRows)
		{
			tr.appendHTML(sb);
		}
		
		sb.append("</table>\n");
	}

	@Override
	public String getStringRepresentation()
	{
		return "<table>";
	}

}
