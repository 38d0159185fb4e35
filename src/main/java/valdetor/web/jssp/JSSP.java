/*
 * Renders a template into HTML by translating it into a JavaScript program and running that
 * program in a javax.script engine. getTranslated scans the template one character at a time with
 * a state machine. Plain text becomes sb__sb.append calls, <% code %> is copied as script, and <%=
 * expr %> appends the value of expr. A <# key="value" #> directive asks the reader factory for a
 * reader whose text is spliced into the input and translated too. process binds sb__sb to a
 * StringBuilderWrapper and jssp__jssp to this object, evaluates the script and keeps the collected
 * output as the HTML.
 */
package valdetor.web.jssp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;

import valdetor.util.CodePrint;
import valdetor.util.Debug;
import valdetor.util.Internet;

public class JSSP
    {
    protected String        strTemplate;
    protected String        strHTML;
    /**
     * Created once by init and then reused, so variables put by setVariable stay bound for later
     * process calls.
     */
    protected ScriptEngine  se=null;
    protected IReaderFactory rf=null;
    protected String        strTranslated;

    public JSSP(String strAsset)
        {
        strTemplate=strAsset;
        }

    public JSSP(Class cLoad,String strResource)
      throws IOException
      {
      try (InputStream is=cLoad.getResourceAsStream(strResource))
        {
        // Bytes are decoded with the platform default charset.
        strTemplate=new String(is.readAllBytes());
        }
      }

    void init()
      {
      if (se==null)
        {
        ScriptEngineManager mgr=new ScriptEngineManager(getClass().getClassLoader());
        boolean bFound=false;
        // The loop only records whether any engine factory exists, so the class loader can be
        // logged when none does.
        for (ScriptEngineFactory sef:mgr.getEngineFactories())
          {
          bFound=true;
          }
        if (!bFound)
          {
          Debug.getInstance().log("NO SCRIPT ENGINE FOUND!!!");
          Debug.getInstance().log("CLASS LOADER: "+getClass().getClassLoader());
          }
        se=mgr.getEngineByName("JavaScript");
        }
      }

    public void setVariable(String strName,Object objValue)
      {
      init();
      se.put(strName,objValue);
      }

    public void setReaderFactory(IReaderFactory newRF)
      {
      rf=newRF;
      }
    
    public String getHTML()
      {
      return(strHTML);
      }

    public String getAsText()
      {
      return(Internet.killTags(strHTML));
      }
      
    public String process()
    	throws Exception
      {
      StringBuilderWrapper sb=new StringBuilderWrapper();
      init();
      // These names must match the ones the translated script refers to.
      se.put("sb__sb",sb);
      se.put("jssp__jssp",this);
      getTranslated();
      try
        {
        se.eval(strTranslated);
        }
      catch(Exception ex)
        {
        // Printing the generated script shows the code the engine failed on; the exception is then
        // logged and rethrown.
        printLastTranslated();
        Debug.getInstance().log(ex);
        throw ex;
        }
      strHTML=sb.toString();
      return(strHTML);
      }

    public void printLastTranslated()
      {
      CodePrint cp=new CodePrint(strTranslated);
      cp.print();
      }
    
    /**
     * Puts a backslash before each double quote, so say "hi" becomes say \"hi\"; other characters
     * are copied unchanged.
     */
    public String encode(String strText)
      {
      StringBuilder sb=new StringBuilder();
      for (int n=0;n<strText.length();n++)
        {
        char ch=strText.charAt(n);
        if (ch=='"')
          sb.append('\\');
        sb.append(ch);
        }
      return(sb.toString());
      }
    
    protected String getTranslated()
      {
      // The stack lets a pushed reader, such as a character put back or an included text, be read
      // before the rest of the template.
      StackedReader sr=new StackedReader();
      sr.pushReader(new StringReader(strTemplate));
      StringBuilder sb=new StringBuilder();
      // States: 0 text, 1 after '<', 2 first character after '<%', 3 inside code, 4 after '%' in
      // code, 5 inside <# #>, 6 after '#' there.
      int    nState=0;
      String strLine="";
      String strCode="";
      boolean bFoundEqual=false;
      while (!sr.isEOF())
        {
        char kar=sr.getNext();
        switch(nState)
          {
          case 0:
            switch(kar)
              {
              // Backslashes and quotes are escaped because text is emitted inside a JavaScript
              // string literal; '\r' is dropped so CRLF lines produce one newline.
              case '\\':
                strLine=strLine+"\\\\";
                break;
              case '"':
                strLine=strLine+"\\\"";
                break;
              case '<':
                nState=1;
                break;
              case '\r':
                break;
              case '\n':
                // Each source line becomes one append statement ending in an escaped \n, so the
                // line Hi becomes sb__sb.append("Hi\n");.
                sb.append("sb__sb.append(\"");
                sb.append(strLine);
                sb.append("\\n");
                sb.append("\");\n");
                strLine="";
                break;
              default:
                strLine=strLine+kar;
                break;
              }
            break;
          case 1: // Got <
            switch(kar)
              {
              case '%':
                // Text gathered so far on the line is flushed before the code starts, so the
                // output keeps template order.
                sb.append("sb__sb.append(\"");
                sb.append(strLine);
                sb.append("\");\n");
                strLine="";
                nState=2;
                break;
              case '<': // still got <
                // In "<<%" the first '<' is kept as text and the second may still start a tag.
                strLine=strLine+'<';
                break;
              case '#':
                  sb.append("sb__sb.append(\"");
                  sb.append(strLine);
                  sb.append("\");\n");
                  strLine="";
                  nState=5;
                  break;
              default:
                // The character after the < is read again as text, so it is escaped as there.
                strLine=strLine+"<";
                sr.pushReader(new StringReader(String.valueOf(kar)));
                nState=0;
                break;
              }
            break;
          case 2: // got <%
            strCode="";
            // Only the character right after <% decides the kind of block, so <%= name %> becomes
            // sb__sb.append( name );.
            if (kar=='=')
              bFoundEqual=true;
            else
              {
              bFoundEqual=false;
              strCode=strCode+kar;
              }
            nState=3;
            break;
          case 3: // In code.
            if (kar=='%')
              nState=4;
            else
              strCode=strCode+kar;
            break;
          case 4: // Found '%' in code.
            if (kar=='>')
              {
              if (bFoundEqual)
                {
                sb.append("sb__sb.append(");
                sb.append(strCode);
                sb.append(");\n");
                strCode="";
                }
              else
                {
                // Plain code is copied as statements followed by a newline, so one block may open
                // a loop that a later block closes.
                sb.append(strCode);
                sb.append("\n");
                strCode="";
                }
              nState=0;
              }
            else
              {
              // A '%' not followed by '>' belongs to the code, as in a % b, so both characters are
              // kept.
              strCode=strCode+'%';
              strCode=strCode+kar;
              nState=3;
              }
            break;
          case 5: // got <#
            if (kar=='#')
              nState=6;
            else
              strCode=strCode+kar;
            break;
          case 6: // got '#' in <# #>
            if (kar=='>')
              {
              // Without a factory, or when the factory returns null, the directive produces no
              // output.
              if (rf!=null)
                {
                IReader rdr=getReader(strCode);
                if (rdr!=null)
                  {
                  // The included text is translated like template text, so it may itself contain
                  // tags and directives.
                  sr.pushReader(rdr);
                  }
                }
              strCode="";
              nState=0;
              }
            else
              {
              strCode=strCode+'#';
              strCode=strCode+kar;
              nState=5;
              }
          }
        }
      // Flush trailing text that has no closing newline.
      if (nState==0&&strLine.length()>0)
        {
        sb.append("sb__sb.append(\"");
        sb.append(strLine);
        sb.append("\");\n");
        }
      strTranslated=sb.toString();
      return(strTranslated);
      }

    IReader getReader(String strAttributes) // Parses key="value" pairs of a <# #> directive
      {
      HashMap<String,String> hm=new HashMap<String,String>();
      // Splitting on spaces means a quoted value can contain neither spaces nor '='; file="a.html"
      // maps file to a.html, while unquoted or malformed pairs are skipped.
      for (String strPair : strAttributes.split(" "))
        {
        String astr[]=strPair.split("=");
        if (astr.length==2)
          {
          if (astr[1].startsWith("\"")&&astr[1].endsWith("\""))
            {
            String strKey=astr[0];
            String strValue=astr[1].substring(1,astr[1].length()-1);
            hm.put(strKey, strValue);
            }
          }
        }
      return(rf.getReader(hm));
      }
    }
