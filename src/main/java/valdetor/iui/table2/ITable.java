package valdetor.iui.table2;

/**
 * A table widget.
 */
public interface ITable
{
}
