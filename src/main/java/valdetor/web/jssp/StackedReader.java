/*
 * Reads characters from a stack of readers, always from the most recently pushed one, and returns
 * to the one below when that runs out.
 */
package valdetor.web.jssp;

import java.util.Stack;

public class StackedReader implements IReader
    {
    Stack<IReader> stack=new Stack<IReader> ();

    public StackedReader()
        {
        }

    public void pushReader(IReader rdr)
        {
        // Empty readers are never pushed, and exhausted ones are popped right after their last
        // character, so a non-empty stack always has input.
        if (!rdr.isEOF())
            stack.push(rdr);
        }
    
    @Override
    public boolean isEOF()
        {
        boolean bEOF=true;
        if (!stack.empty())
            {
            bEOF=stack.peek().isEOF();
            }
        return(bEOF);
        }
    
    @Override
    public char getNext()
        {
        char ch;
        if (!stack.empty())
            {
            IReader rdr=stack.peek();
            ch=rdr.getNext();
            if (rdr.isEOF())
                stack.pop();
            }
        else
            ch=(char)0xFFFF;
        return(ch);
        }
    }
