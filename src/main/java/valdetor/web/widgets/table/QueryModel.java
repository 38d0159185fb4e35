/*
 * Runs a SQL query once in the constructor and keeps the whole result in memory as strings: column
 * names from the metadata and one String array per row. It then serves that data as a read-only
 * table. An optional row-link pattern turns a row's values into a script through QuickWrapper.
 */
package valdetor.web.widgets.table;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import valdetor.util.NString;
import valdetor.web.widgets.IScript;
import valdetor.web.widgets.scripts.QuickWrapper;
import valdetor.web.widgets.table.columns.Text;

//------------------------------------------------------------------------------
/**
 * Query Driven Model Data.
 */
//------------------------------------------------------------------------------
public class QueryModel implements TableModel {
	String strModelName = "QueryModel";
	
	public void setModelName(String strName) {
		strModelName = strName;
	}

	/**
	 * Used by subclasses that fill alColumns and alRows themselves, such as Query2Pivot.
	 */
	protected QueryModel() {
	}
	
	ArrayList<String> alColumns = new ArrayList<String>();
	ArrayList<String[]> alRows = new ArrayList<String[]>();
	public QueryModel(Connection con, String strQuery) throws SQLException {

		Statement stmt = con.createStatement();
		try {
			ResultSet rset = stmt.executeQuery(strQuery);
			try {
				// get the metadata
				ResultSetMetaData rsmd = rset.getMetaData();

				// add the columns
				for(int nCol=1; nCol<=rsmd.getColumnCount(); nCol++) {
					alColumns.add(rsmd.getColumnName(nCol));
				}

				while(rset.next()) {
					String strs[] = new String[alColumns.size()];
					alRows.add(strs);
					for(int nCol=1; nCol<=rsmd.getColumnCount(); nCol++) {
						// JDBC columns are numbered from 1 and the array from 0, so JDBC column
						// nCol goes into slot nCol-1.
						strs[nCol-1] = rset.getString(nCol);
					}
				}
			} finally {
				rset.close();
			}
		} finally {			
			stmt.close();
		}
	}

	/**
	 * Placeholders take the form $COLn, where n is the 0-based column index, and each is replaced
	 * with that row's escaped value.
	 */
	String strRowLinkPattern = null;
	
	public void setRowLinkPattern(String strPattern) {
		strRowLinkPattern = strPattern;
	}
	
	public String getModelName() { return strModelName; }

	public boolean isEditable() { 
		return false;
	}

	public int getRowCount() {
		return alRows.size();
	}

	public int getColumnCount() { 
		return alColumns.size();
	}

	public String getColumnName(int nCol) { 
		return alColumns.get(nCol);
	}

	public Class<?> getColumnClass(int nCol) { 
		return Text.class;
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}

	public Object getValueAt(int nRow, int nCol) {
		return this.alRows.get(nRow)[nCol];
	}

	public IScript getRowLink(int nRow) {
		IScript script = null;
		if (strRowLinkPattern != null) {
			String strLink = strRowLinkPattern;
			
			// Replacing from the highest index down keeps the text $COL1 from matching inside
			// $COL10. For example, with 11 columns, $COL10 is replaced before $COL1.
			for(int nCol=getColumnCount()-1; nCol >= 0; nCol--) {
				Object oValue = getValueAt(nRow, nCol);
				String strValue = "";
				if (oValue != null) strValue = escapeScriptValue(oValue.toString());
				strLink = NString.replace(strLink, "$COL" + nCol, strValue);
			}
			
			script = new QuickWrapper(strLink);
		}
		return script;
	}

	private static String escapeScriptValue(String str) {
		StringBuilder sb = new StringBuilder(str.length());
		for (int n = 0; n < str.length(); n++) {
			char ch = str.charAt(n);
			if (ch == '\\' || ch == '\'' || ch == '"' || ch == '`' || ch == '<' || ch == '>' || ch == '&' || ch == '$'
					|| ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
				sb.append(String.format("\\u%04x", (int)ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * There are no update keys, which fits setValueAt below doing nothing.
	 */
	public String getRowUpdateKey(int nRow) {
		return null;
	}
	public void setValueAt(Object value, String strRowKey, int nCol) {
	}
}
