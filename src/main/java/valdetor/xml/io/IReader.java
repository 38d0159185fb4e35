package valdetor.xml.io;

/**
 * A reader that feeds a document handler from a character stream.
 */
public interface IReader
{
}
