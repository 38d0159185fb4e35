/*
 * Declares the DynamicTable type, which has no fields or methods.
 */
package valdetor.web.widgets;

public class DynamicTable
{
}
