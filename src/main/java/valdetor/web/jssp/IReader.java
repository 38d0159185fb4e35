/*
 * Character-at-a-time source used by the template translator; isEOF signals that getNext has
 * nothing left.
 */
package valdetor.web.jssp;

public interface IReader
    {
    public boolean isEOF();
    public char getNext();
    }
