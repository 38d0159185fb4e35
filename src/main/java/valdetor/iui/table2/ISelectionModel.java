package valdetor.iui.table2;

/**
 * The selected rows of a table.
 */
public interface ISelectionModel
{
}
