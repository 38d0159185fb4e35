/*
 * Builds one H2 in-memory table of sales and renders it twice, once as a plain query model and
 * once as a pivot, then matches the combined HTML with regular expressions. The query check covers
 * header names, row order and the row link; the pivot check covers columns built from values and
 * an empty cell for a missing combination.
 */
package valdetor.web.widgets.table;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import valdetor.web.widgets.Table;
import valdetor.web.widgets.TableTest;

public class QueryModelTest
{
	@Test
	void queryAndPivotRenderTheRowsOfAQuery() throws Exception
	{
		// The named in-memory database exists while this connection is open, and
		// try-with-resources closes both statement and connection.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:querymodel"); Statement stmt = con.createStatement())
		{
			stmt.execute("create table sales(region varchar(10), quarter varchar(2), amount int)");
			// The rows are inserted out of amount order, so the first rendered row (North, 3)
			// shows that the query's order by was applied.
			stmt.execute("insert into sales values ('North','Q2',5),('North','Q1',3),('South','Q1',7)");
			QueryModel query = new QueryModel(con, "select region, amount from sales order by amount");
			// $COL0 takes the row's first column, so the row with amount 3 is expected to get
			// onclick show('North').
			query.setRowLinkPattern("show('$COL0')");
			Query2Pivot pivot = new Query2Pivot(con, "select region, quarter, amount from sales");
			pivot.setModelName("Pivot");
			String strHTML = TableTest.render(new Table(query), new Table(pivot));

			// H2 folds the unquoted column names to upper case, hence the REGION and AMOUNT
			// headers.
			assertTrue(strHTML.matches("(?s).*>REGION </th> <th class=\"COL_1\" style=\"width:100\">AMOUNT </th>"
					+ ".*<tr onclick=\"show\\('North'\\);\"> <td class=\"COL_0\" ><input type=\"text\" value=\"North\""
					+ "[^>]*> </td> <td class=\"COL_1\" ><input type=\"text\" value=\"3\".*"), strHTML);
			// The quarter values become columns Q1 and Q2; South has no Q2 sale, so its COL_2 cell
			// is expected to be empty.
			assertTrue(strHTML.matches("(?s).*>Q1 </th> <th class=\"COL_2\" style=\"width:100\">Q2 </th>"
					+ ".*value=\"South\" name=\"Pivot_R1_C0\"[^>]*> </td> <td class=\"COL_1\" ><input type=\"text\" value=\"7\""
					+ "[^>]*> </td> <td class=\"COL_2\" ><input type=\"text\" value=\"\".*"), strHTML);
		}
	}
}
