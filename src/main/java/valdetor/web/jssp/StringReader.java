/*
 * Reads a string one character at a time from a cursor that only moves forward.
 */
package valdetor.web.jssp;

public class StringReader implements IReader
    {
    String  str;
    int     n;

    public StringReader(String strStr)
        {
        str=strStr;
        n=0;
        }
    
    @Override
    public boolean isEOF()
        {
        return(n>=str.length());
        }
    
    @Override
    public char getNext()
        {
        char ch;
        // Past the end it returns 0xFFFF and leaves the cursor where it is.
        if (n<str.length())
            ch=str.charAt(n++);
        else
            ch=(char)0xFFFF;
        return(ch);
        }
    }
