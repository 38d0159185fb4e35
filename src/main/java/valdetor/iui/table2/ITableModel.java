/*
 * Row count and per-row links, internal and external.
 */
package valdetor.iui.table2;

/**
 * The rows of a table and the links each row leads to.
 */
public interface ITableModel
{
	int getRowCount();

	String getRowUri(int nRow);

	/**
	 * Whether getExternalRowUri has links to give.
	 */
	boolean hasExternalUri();

	String getExternalRowUri(int nRow);
}
