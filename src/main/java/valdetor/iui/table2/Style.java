package valdetor.iui.table2;

/**
 * The look a caller gives a table.
 */
public class Style
{
}
