package valdetor.iui.table2;

/**
 * Column types a caller hands to a table.
 */
public class ColumnRegistry
{
}
