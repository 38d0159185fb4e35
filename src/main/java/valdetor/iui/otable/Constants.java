package valdetor.iui.otable;

/**
 * Shared constants of the table widgets.
 */
public interface Constants
{
}
