/*
 * Builds the reader whose text replaces a <# #> directive, from that directive's key/value
 * attributes.
 */
package valdetor.web.jssp;

import java.util.Map;

public interface IReaderFactory
    {
    public IReader getReader(Map<String,String> hmAttribs);
    }
