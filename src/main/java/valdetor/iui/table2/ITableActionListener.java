package valdetor.iui.table2;

/**
 * Listens to the actions of a table.
 */
public interface ITableActionListener
{
}
