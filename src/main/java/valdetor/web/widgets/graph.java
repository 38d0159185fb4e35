/*
 * Declares an empty public class with no fields or methods.
 */
package valdetor.web.widgets;

public class graph {
}
