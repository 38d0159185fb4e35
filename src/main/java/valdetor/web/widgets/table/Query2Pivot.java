/*
 * Turns a three-column query result (row label, column label, value) into a grid. Each distinct
 * column label becomes a header after a blank first header, and each distinct row label becomes
 * one row. The cells are filled by looking up "row:column" in a map built from the result.
 * Example: (A,X,1), (A,Y,2), (B,X,3) gives the headers "", X, Y and the rows A,1,2 and B,3 plus
 * the lookup result for the missing B:Y pair. If a row/column pair appears twice, the last value
 * read wins.
 */
package valdetor.web.widgets.table;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import valdetor.util.NString;

//------------------------------------------------------------------------------
/**
 * Makes a pivot table by the using the format:
 *<ul>
 *<li>Row</li>
 *<li>Col</li>
 *<li>Data</li>
 *</ul>
 */
//------------------------------------------------------------------------------
public class Query2Pivot extends QueryModel {
	/**
	 * This constructor implicitly calls QueryModel's protected no-argument constructor, so it
	 * fills alColumns and alRows itself. Statement and result set are closed in nested finally
	 * blocks.
	 */
	public Query2Pivot(Connection con, String strQuery) throws SQLException {
		HashSet<String> hsRows = new HashSet<String>();
		HashSet<String> hsCols = new HashSet<String>();
		HashMap<String, String> hData = new HashMap<String, String>();

		Statement stmt = con.createStatement();
		try {
			ResultSet rset = stmt.executeQuery(strQuery);
			try {
				while(rset.next()) {
					String strRow = rset.getString(1);
					String strCol = rset.getString(2);
					String strData = rset.getString(3);
					hsRows.add(strRow);
					hsCols.add(strCol);
					hData.put(strRow + ":" + strCol, strData);
				}

				this.alColumns.add("");
				// Header order follows valdetor.util.HashSet.getAndSortKeys().
				this.alColumns.addAll(Arrays.asList(valdetor.util.HashSet.getAndSortKeys(hsCols)));

				// For each of the rows, generate the data.
				Iterator iRows = Arrays.asList(valdetor.util.HashSet.getAndSortKeys(hsRows)).iterator();
				while(iRows.hasNext()) {
					String strRow = (String)iRows.next();
					// Every row array has one slot per header, including slot 0, which holds the
					// row label.
					String strs[] = new String[this.alColumns.size()];
					this.alRows.add(strs);
					strs[0] = strRow;

					// Skip the leading row header column.
					int nCol = 1;
					Iterator i = this.alColumns.listIterator(1);
					while(i.hasNext()) {
						String strCol = (String)i.next();
						strs[nCol++] = NString.trim(hData.get(strRow + ":" + strCol));
					}
				}
			} finally {
				rset.close();
			}
		} finally {			
			stmt.close();
		}
	}	
}
