/*
 * Reads HTML one character at a time through a state machine and reports what it finds to an
 * HTMLDocReader_handler: start and end tags, attribute pairs, and text via startData, addData and
 * endData. A stack of open tag names decides which end tags close anything. Script and style
 * bodies are collected raw until their closing tag, which is pushed back so the normal tag path
 * ends the element. Comments, "<? ?>" instructions and "<! >" declarations are skipped without
 * output. A reader is built per input and parse is called once; setStop ends the loop early.
 */
package valdetor.web.p1;

import java.io.FileReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.Stack;

import valdetor.util.Debug;
import valdetor.xml.doc.IXMLNode;
import valdetor.xml.io.IReader;
import valdetor.xml.io.Util;
import valdetor.xml.io.XMLException;

public class HTMLReader implements IReader
{
	/**
	 * Parser states; each case label in parse repeats its number in a trailing comment.
	 */
	static final int STATE_INIT = 0;
	static final int STATE_START_TAG_NAME = 1;
	static final int STATE_IN_TAG_NAME = 2;
	static final int STATE_IN_ATTR_LIST = 3;
	static final int STATE_TAG_DATA = 4;
	static final int STATE_IN_ATTR_KEY = 5;
	static final int STATE_START_ATTR_DATA = 6;
	static final int STATE_START_ATTR_DATA_IF_EQ = 7;
	static final int STATE_IN_ATTR_DATA = 8;
	static final int STATE_IN_ATTR_DATA_AMP = 9;
	static final int STATE_IN_COMMENT0 = 10;
	static final int STATE_IN_COMMENT1 = 11;
	static final int STATE_IN_COMMENT2 = 12;
	static final int STATE_ENDING_TAG_BRACKET = 13;
	static final int STATE_IN_DIRECTIVE0 = 14;
	static final int STATE_IN_DIRECTIVE1 = 15;
	static final int STATE_IN_DIRECTIVE2 = 16;
	static final int STATE_IN_DIRECTIVE3 = 17;
	static final int STATE_IN_DIRECTIVE_LOOP  = 18;
	static final int STATE_IN_DIRECTIVE_LOOP1 = 19;
	static final int STATE_IN_DIRECTIVE_LOOP2 = 20;
	static final int STATE_IN_DIRECTIVE11 = 21;
	static final int STATE_SCRIPT_TAG_DATA= 22;
	static final int STATE_STYLE_TAG_DATA= 23;
   // PushbackReader has(if the r param is not a PBR) a buffer size of 1 which needs to be resized for the maximum string put back
   PushbackReader r;
	/**
	 * Checked before every read, so setting it ends parse after the current character, and
	 * parseStopped is still called.
	 */
	boolean bStop = false;
	/**
	 * Names of open elements: acceptTagI pushes one on each start tag and pops only on a matching
	 * end tag or an implicit close.
	 */
	Stack<String> stack = new Stack<String>();
	HTMLDocReader_handler h;
	/**
	 * Counts '\n' characters read, including those inside comments, script and style text.
	 */
	int nLine = 0;
    boolean bDebug = false;
    
	/**
	 * Closing tags searched for at the end of raw script and style text.
	 */
	static final String CONST_SCRIPT_END = "</script>";
    static final int CONST_SCRIPT_END_LEN = CONST_SCRIPT_END.length();

	static final String CONST_STYLE_END = "</style>";
    static final int CONST_STYLE_END_LEN = CONST_STYLE_END.length();

	/**
	 * Pushback room of 9 + 8 = 17 characters covers the whole "</script>" that the script state
	 * pushes back at once.
	 */
	public HTMLReader(Reader r,HTMLDocReader_handler h)
	{	this.r = new PushbackReader(r,CONST_SCRIPT_END_LEN+CONST_STYLE_END_LEN);
		this.h = h;
	}
    public void setStop(boolean b)
    {	bStop = b;
    }
    
    public void setDebug(boolean b)
    {	bDebug = b;
    }
	public boolean isStop()
	{	return bStop;
	}
	/**
	 * Number of elements currently open.
	 */
	public int getDepth()
	{	return stack.size();
	}
	protected boolean isWhite(char ch)
	{	return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
	}
    /**
     * Each character is dispatched on nState, and the buffers below carry a tag name, attribute
     * key, value and entity across iterations. The bIgnoreBadChars flag only covers text before a
     * tag; other malformed input throws.
     */
    public void parse(boolean bIgnoreBadChars) throws Exception
    {	int nState = STATE_INIT;
        int n;
        
        StringBuilder sbTagName = new StringBuilder();
        StringBuilder sbAttrKey = new StringBuilder();  // for < x att=
       StringBuilder sbAttrValue = new StringBuilder();

       // True once '/' marks the tag as closing, so acceptTagI pops instead of pushing.
       boolean bEndingTag = false;
        // Delimiter that ends the current attribute value; a space means the value was unquoted,
        // so whitespace or '>' ends it.
        char chQuote = '"';
        // Character handled in the previous iteration, used to recognise "--->" at the end of a
        // comment.
        char chPrevious = ' ';
        StringBuilder sbAmpBuilder = new StringBuilder();
        
		h.parseStarted();//set location

        // Runs until end of stream or setStop; characters pushed back with unread are read again
        // here.
        for (n = r.read(); n >= 0 & isStop() == false; n = r.read())
        {
            char ch = (char)n;
            if(bDebug)
            {	System.out.print(ch);
            }
			if (ch == '\n')
			{	nLine++;
			}
			 
			// State 0 precedes a tag: only whitespace is expected, and other text throws unless
			// bad characters are ignored.
			switch (nState)
			{	case STATE_INIT: // 0
                {   if (ch == '<')
                    {	//reset
                        bEndingTag = false;
                        sbTagName.setLength(0);
                        nState = STATE_START_TAG_NAME;
                    }
                    else if(isWhite(ch))//<br><
                    {
                    }
                    else if(bIgnoreBadChars == false)
                    {	throw new XMLException("Bad character before starting tag: "+ch);
                    }
                }
                break;
            // First character after '<': whitespace means '<' was not a tag and returns to state
            // 0; '-', '!' and '?' lead to the comment, declaration and instruction states; and '/'
            // marks a closing tag while staying here for the name.
            case STATE_START_TAG_NAME:// 1
                {	if(isWhite(ch))
                    {	nState = STATE_INIT;
                        break;
                    }
                    if (ch == '-')
                    {	nState = STATE_IN_COMMENT0;
                        break;
                    }
                    if (ch == '!')
                    {	nState = STATE_IN_DIRECTIVE2;                            
							break;
                    }
                    if (ch == '?')
                    {	nState = STATE_IN_DIRECTIVE0;
                        break;   
                    }
                    if (ch == '/')
                    {	bEndingTag = true;
                        break;
                    }
                    sbTagName.append(ch);
                    nState = STATE_IN_TAG_NAME;
                }
                break;
            case STATE_IN_TAG_NAME: // 2
                {
						// The tag is reported as soon as its name ends, before any attributes. For
						// "<br/>" the start tag is pushed here, and the later '>' in state 13 pops
						// it again.
						if (isWhite(ch))
						{	acceptTagI(sbTagName,bEndingTag);
							nState = STATE_IN_ATTR_LIST;
						}
						else if (ch == '/')
						{	acceptTagI(sbTagName,bEndingTag);
							bEndingTag = true;
							nState = STATE_ENDING_TAG_BRACKET;
						}
						else if (ch == '>')
						{	acceptTagI(sbTagName,bEndingTag);
                            // A start tag named script or style switches to the raw states, so
                            // markup inside their text is not parsed.
                            if(bEndingTag==false)
                            {   String strT = sbTagName.toString();                                   
                                if(strT.equals("script"))
                                {   nState = STATE_SCRIPT_TAG_DATA;
                                    h.startData();
                                    if(bDebug)System.out.print("**SCRIPT**");
                                }
                                else if(strT.equals("style"))
                                {   nState = STATE_STYLE_TAG_DATA;
                                    h.startData();
                                    if(bDebug)System.out.print("**STYLE**");
                                }   
                                else
                                {   nState = STATE_TAG_DATA;
                                    h.startData();
                                    if(bDebug)System.out.print("**"+strT+"**");
                                }
                            }
                            else
                            {	nState = STATE_TAG_DATA;
                            }
                            h.startData();//in case of <meta><a>aaa$a
                         }
						else
						{	sbTagName.append(ch);
						}
					}
					break;
				// After the name and any attributes, '>' ends the tag. meta, base and link are
				// closed right away, so "<meta charset=x>" reports startTag, the attribute, then
				// endTag.
				case STATE_IN_ATTR_LIST://3
					{	if (isWhite(ch))
						{
						}
						else if (ch == '>')
						{	String strT = sbTagName.toString();                                   
                            if(strT.equals("script"))
                            {   nState = STATE_SCRIPT_TAG_DATA;
                                h.startData();
                                if(bDebug)System.out.print("**SCRIPT**");
                            }
                            else if(strT.equals("style"))
                            {   nState = STATE_STYLE_TAG_DATA;
                                h.startData();
                                if(bDebug)System.out.print("**STYLE**");
                            }   
                             else if(strT.equals("meta") || strT.equals("base")
                                      || strT.equals("link") )
                            {   acceptTagI(sbTagName,true);
                                nState = STATE_TAG_DATA;
                                if(bDebug)System.out.print("**"+strT+"**");
                            }
                            else
                            {	nState = STATE_TAG_DATA;									 
                            }                            
                            h.startData();//in case of <meta><a>aaa$a
                            break;
                        }
						else if (ch == '/')
						{	bEndingTag = true;
							nState = STATE_ENDING_TAG_BRACKET;
						}
						else
						{	sbAttrKey.setLength(0);
							sbAttrValue.setLength(0);

							sbAttrKey.append(ch);
							nState = STATE_IN_ATTR_KEY;
						}
					}
					break;
				// Text between tags is handed to the handler character by character, and '<' ends
				// the text run.
				case STATE_TAG_DATA://4
					{	if (ch == '<')
						{	h.endData();
							//reset
							bEndingTag = false;
							sbTagName.setLength(0);									
						  nState = STATE_START_TAG_NAME;
						}
						else
						{	acceptRawData(ch);
						}
					}
					break;
				// Whitespace after a key leaves room for " = value". A '/' is pushed back so state
				// 7 records the bare key and then returns the '/' to the attribute list.
				case STATE_IN_ATTR_KEY:// 5
					{   if (isWhite(ch))
						{	nState = STATE_START_ATTR_DATA_IF_EQ;
						}
						else if (ch == '>')  
						{	// A bare key such as "disabled" is recorded with an empty value.
							acceptAttribute(sbAttrKey,sbAttrValue);
							// Unlike state 3, this path does not close meta, base or link. Such an
							// element stays on the stack until a matching end tag arrives or
							// acceptTagI closes it at the next start tag.
							String strT = sbTagName.toString();                                   
                            if(strT.equals("script"))
                            {   nState = STATE_SCRIPT_TAG_DATA;
                                h.startData();
                                if(bDebug)System.out.print("**SCRIPT**");
                                break;
                            }
                            if(strT.equals("style"))
                            {   nState = STATE_STYLE_TAG_DATA;
                                h.startData();
                                if(bDebug)System.out.print("**STYLE**");
                                break;
                            }
  
							nState = STATE_TAG_DATA;
                        }
						else if (ch == '=')
						{	nState = STATE_START_ATTR_DATA;
						}
						else if (ch == '/')// <input disabled/>
						{	r.unread(ch);
							nState = STATE_START_ATTR_DATA_IF_EQ;
						}
						else
						{	sbAttrKey.append(ch);
						}
					}
					break;                    
             
               
				// Chooses how the value is delimited. ASCII quotes and the right curly quote end
				// at the same character, a left curly quote ends at the right one, and an unquoted
				// value sets chQuote to a space. A '>' here records an empty value and is pushed
				// back so state 3 ends the tag. Any character not listed throws, even with
				// bIgnoreBadChars.
				case STATE_START_ATTR_DATA://6
					if (isWhite(ch))
					{
					}
					else if (ch == '"' || ch == '\'' || ch == '”')
					{	chQuote = ch;
						nState = STATE_IN_ATTR_DATA;
					}
					else if (ch == '“')  // <TD ALIGN=“center”>
					{	chQuote = '”';
						nState = STATE_IN_ATTR_DATA;
					}
					else if (ch == '>')
					{	acceptAttribute(sbAttrKey,sbAttrValue);
						 r.unread(ch);
						 nState = STATE_IN_ATTR_LIST;
					}
					else if(Character.isAlphabetic(ch))//href=index.html 
                    {   chQuote = ' ';
                        sbAttrValue.append(ch);
                        nState = STATE_IN_ATTR_DATA;
                    }
                    else if(  ch == '/' || ch == '\\' || ch== '_' || ch== '%' || ch =='['
                            || Character.isDigit(ch))
					{   // <img src=ms-icon-144x144.png 
                        chQuote = ' ';
                        nState = STATE_IN_ATTR_DATA;
					    sbAttrValue.append(ch);                            
                    }
                    else if (ch == '&' || ch == '{' 
                            || ch=='#'
                            || ch== '.' //index.html
                            || ch =='/'//<link rel=//cdnjs.cloudflare.com
                            || ch=='-'
                             )//href=&#124;products.html
					{   // <a target=_blank rel={{id}}.mp3
                        // Values starting with one of these characters go through the entity state
                        // first. For "<a href=#>" the '#' is buffered; then '>' flushes it and is
                        // pushed back. State 8 reads the '>' again, records "#", and pushes it
                        // back once more for state 3.
                        chQuote = ' ';
                        sbAmpBuilder.setLength(0);
						sbAmpBuilder.append(ch);
						nState = STATE_IN_ATTR_DATA_AMP;
                    }
                    else
					{   throw new XMLException("Expected \" or '" +
                             " to start attribute value for "+sbAttrKey+" but found "+ch);
					}
					break;
				// Reached after a key and whitespace. '=' means a value follows. Anything else
				// means the key had no value, so it is recorded with an empty value, and the
				// character begins the next key or, for '>' or '/', is pushed back for state 3.
				case STATE_START_ATTR_DATA_IF_EQ: // 7
					{   if(isWhite(ch)) 
                            nState = STATE_START_ATTR_DATA_IF_EQ;
                        else if(ch== '=') nState = STATE_START_ATTR_DATA;
                        else 
                        {   acceptAttribute(sbAttrKey,sbAttrValue);
                            sbAttrKey.setLength(0);
                            sbAttrValue.setLength(0);

                            sbAttrKey.append(ch);
                            if( ch=='>' || ch=='/')//</title>, <input disabled />
                            {   r.unread(ch);// the attribute list ends the tag
                                nState = STATE_IN_ATTR_LIST;
                            }
                            else nState = STATE_IN_ATTR_KEY;
                         }
                    }
                    break;
               // Collects the value until chQuote. Example "<img src=a.png alt=x>": a space ends
               // src as "a.png", then '>' ends alt as "x" and is pushed back so state 3 closes the
               // tag.
               case STATE_IN_ATTR_DATA:// 8
                    if (ch == chQuote)
                    {	acceptAttribute(sbAttrKey,sbAttrValue);
                        nState = STATE_IN_ATTR_LIST;
                    }
					else if (ch == '>' && chQuote == ' ')//<img src=x onload=cc.onerror=function(){cc.src=’loadpublic.png’;};document.body.appendChild(cc)/>
					{	acceptAttribute(sbAttrKey,sbAttrValue);
						r.unread(ch);// the attribute list ends the tag, as after a quoted value
						nState = STATE_IN_ATTR_LIST;
                    }
                    else if (ch == '&')
                    // I don't know how this can be done: <a href=products-dynamics-industries-energy&#038;industrynames=energyindustries href=aaa />
                    {	sbAmpBuilder.setLength(0);
							sbAmpBuilder.append('&');
							nState = STATE_IN_ATTR_DATA_AMP;
						}
                        else
                        {	sbAttrValue.append(ch);
                        }
                        break;
				// Collects an entity after '&' or after a character that began an unquoted value.
				// ';' completes it and appends the result of Util.convertXMLToAttributeRawValue.
				// The closing delimiter, or '>' in an unquoted value, first appends the buffer
				// unchanged.
				case STATE_IN_ATTR_DATA_AMP://9
					if (ch == ';')
					{	sbAmpBuilder.append(';');
						nState = STATE_IN_ATTR_DATA;
                        
        			sbAttrValue.append(Util.convertXMLToAttributeRawValue(sbAmpBuilder.toString()));
					}
					else if(ch == chQuote)
					{	sbAttrValue.append(sbAmpBuilder);
                        acceptAttribute(sbAttrKey,sbAttrValue);
                        nState = STATE_IN_ATTR_LIST;
					}
					else if(ch == '>' && chQuote == ' ')// <a href=#>
					{	sbAttrValue.append(sbAmpBuilder);
						r.unread(ch);
						nState = STATE_IN_ATTR_DATA;
					}
					else
					{	sbAmpBuilder.append(ch);
						// A non-letter or a sixth character flushes the buffer literally: "&amp;"
						// is converted, but "&#038;" and "&hellip;" stay as written, since '#' is
						// no letter and "&helli" is six long.
						if(  (Character.isAlphabetic(ch) && sbAmpBuilder.length()<=5) == false)
						{	sbAttrValue.append(sbAmpBuilder);
							nState = STATE_IN_ATTR_DATA;
						}
					}
					break;
				// Entered from "<-": everything is skipped until two dashes followed by '>', with
				// extra dashes allowed before the '>'. No text or tags are reported.
				case STATE_IN_COMMENT0://10
					if (ch == '-')
					{	nState = STATE_IN_COMMENT1;
					}
					break;
				case STATE_IN_COMMENT1://11
					if(ch == '-')
					{	nState = STATE_IN_COMMENT2;
					}
					else
					{   nState  = STATE_IN_COMMENT0;
					}
					break;
				case STATE_IN_COMMENT2://12
					if(ch == '>')
					{   nState  = STATE_TAG_DATA;
					}
					else if(ch=='-')
					{	
					}
					else
					{   nState  = STATE_IN_COMMENT0;
					}
					break;                   
				// Skips "<?...?>": a '?' moves to state 15, where '>' ends the instruction and any
				// other character resumes the search.
				case STATE_IN_DIRECTIVE0: // 14
					if (ch == '?')
					{	nState = STATE_IN_DIRECTIVE1;
					}
					break;
				case STATE_IN_DIRECTIVE1: // 15
					if (ch == '>')
					{	nState = STATE_TAG_DATA;
					}
					else
					{   nState  = STATE_IN_DIRECTIVE0;
					}
					break;
				// After "<!": '-' starts a comment, '>' ends an empty "<!>", and anything else,
				// such as a DOCTYPE or a conditional block, is skipped up to the next '>' by state
				// 21.
				case STATE_IN_DIRECTIVE2: // 16 "!"
					if(ch=='-')//document.write(' <scr'+'<!--'+'-\48-'+'->')
					{	nState = STATE_IN_DIRECTIVE3;
					}
					else if(ch == '>')
					{	nState = STATE_TAG_DATA;
					}
					else //<p class=MsoListParagraph style='mso-add-space:auto;text-indent:-.25in;mso-list:l0 level1 lfo1'><![if !supportLists]>
					{	nState = STATE_IN_DIRECTIVE11;
					}
					break;
				// The second character must be a hyphen or an em dash; otherwise a plain Exception
				// is thrown regardless of bIgnoreBadChars.
				case STATE_IN_DIRECTIVE3: // 17 !--
					if (ch == '—' || ch=='-')//<!—More—>
					{	nState = STATE_IN_DIRECTIVE_LOOP;
					}
					else
					{   throw new Exception("Expected - in directive <!-- ...");
					}
					break;
				// The comment body ends at "-->" and returns to TAG_DATA, so text right after the
				// comment belongs to the enclosing element.
				case STATE_IN_DIRECTIVE_LOOP://18
					//look for -
					if(ch=='-')
					{	nState = STATE_IN_DIRECTIVE_LOOP1;
					}
					else
					{	nState = STATE_IN_DIRECTIVE_LOOP2;
					}
					break;
				// Example "<!-- a -->": the space after "<!--" moves to state 20, the first '-' of
				// "-->" goes back to 18, the second to 19, and '>' here returns to text.
				case STATE_IN_DIRECTIVE_LOOP1://19
					if(ch=='-')
					{	nState = STATE_IN_DIRECTIVE_LOOP2;
					}
					else if (ch == '>')
					{	nState = STATE_TAG_DATA;
					}
					else 
					{	nState = STATE_IN_DIRECTIVE_LOOP2;
					}
					break;
					//What about --->
				case STATE_IN_DIRECTIVE_LOOP2://20
					// chPrevious covers "--->": the third '-' sends state 19 here, and the
					// following '>' ends the comment because the previous character was '-'.
					if (ch == '>' && chPrevious == '-')
					{	nState = STATE_TAG_DATA;
					}
					else if(ch=='-')
					{	nState = STATE_IN_DIRECTIVE_LOOP;
					}
					break;
					
				// Skips a declaration up to the first '>', whatever it contains.
				case STATE_IN_DIRECTIVE11://21
					if (ch == '>')
					{	nState = STATE_TAG_DATA;
					}
					break;												
				// Reached after '/' in a tag. Characters other than '>' are ignored until '>'
				// reports the end tag, which pops only if it matches the top of the stack.
				case STATE_ENDING_TAG_BRACKET:
					if (isWhite(ch))
					{
					}
					else if (ch == '>')
					{	acceptTagI(sbTagName,bEndingTag);
						nState = STATE_TAG_DATA;
                        h.startData();
					}  
					break;     
					
				// Script text is passed through unparsed, and after each character the buffer tail
				// is compared with "</script>". On a match those nine characters are removed from
				// the data and pushed back in reverse order, so they are re-read forwards. State 4
				// then handles them as an ordinary end tag that closes script. The comparison is
				// exact, character for character.
				case STATE_SCRIPT_TAG_DATA:        
					acceptRawData(ch);
					if(h.endsWith(CONST_SCRIPT_END))
					{	h.removeLast(CONST_SCRIPT_END_LEN);
						for(int nCopy=CONST_SCRIPT_END_LEN;nCopy>0;nCopy--)
						{	r.unread(CONST_SCRIPT_END.charAt(nCopy-1));
						}
                        if(bDebug)System.out.print("**END-SCRIPT**");

						nState = STATE_TAG_DATA; 
					}
					break;
					 
				// Same as the script state, using the eight characters of "</style>".
				case STATE_STYLE_TAG_DATA:
					acceptRawData(ch);
					if(h.endsWith(CONST_STYLE_END))
					{	h.removeLast(CONST_STYLE_END_LEN);
						for(int nCopy=CONST_STYLE_END_LEN;nCopy>0;nCopy--)
						{	r.unread(CONST_STYLE_END.charAt(nCopy-1));
						}
                        if(bDebug)System.out.print("**END-STYLE**");
						nState = STATE_TAG_DATA; 
					}
					break;    
				}
            chPrevious = ch;
        }
		// Reached at end of input or after setStop; an exception thrown from any state skips this
		// call.
		h.parseStopped();//set location
    }
	 
	/**
	 * Every text character, raw or not, passes through this hook on its way to the handler.
	 */
	protected void acceptRawData(char ch) throws Exception
	{	h.addData(ch);
	}
     
 	/**
 	 * Maps an entity without its ';' to one character. Hex digits accumulate in base 16: "&#x41"
 	 * gives 4*16+1 = 65, 'A', and "&#65" is parsed as decimal to the same. "&nbsp" becomes a plain
 	 * space. Values above 0xFFFF are cut to 16 bits by the char cast. Non-digits after "&#" make
 	 * Integer.parseInt throw NumberFormatException, and an unknown name throws XMLException.
 	 */
 	protected char normalize(String s) throws Exception
	{	char chR;
		if(s.equals("&lt"))
		{	chR = '<';
		}
		else if (s.equals("&gt"))
		{	chR = '>';
		}
		else if (s.equals("&amp"))
		{	chR = '&';
		}
		else if (s.equals("&apos"))
		{	chR = '\'';
		}
		else if (s.equals("&quot"))
		{	chR = '"';
		}
		else if (s.equals("&nbsp"))
		{	chR = ' ';
		}
		else if (s.startsWith("&#x"))
		{	int n = 0;
			char [] chAray = s.substring(3).toCharArray();
			 for(char ch : chAray)
			 {	n *= 16;
				n += getDecimalFromHex(ch);
			 }
			 chR = (char)n;
		}
		else if (s.startsWith("&#"))
		{	chR = (char)Integer.parseInt(s.substring(2));
		}
		else 
		{	throw new XMLException("Bad & escape: "+s+";");
		}

		return chR;
	}
	 /**
	  * Any character other than 0-9, a-f or A-F yields 0, so "&#xZ1" gives 0*16+1 = 1.
	  */
	 int getDecimalFromHex(char ch)
	 {	int n = 0;
		 switch(ch)
		 {	case 'a':
			case 'A':
				n = 10; 
				break;
		  	case 'b':
			case 'B':
			   n = 11; 
			   break;
				 
			case 'c':
			case 'C':
			   n = 12; 
			   break;
				 
			case 'd':
			case 'D':
			   n = 13; 
			   break;
				 
			case 'e':
			case 'E':
			   n = 14; 
			   break;
				 
			case 'f':      
			case 'F':
			   n = 15; 
			   break;
  		   case	'0':
		   case	'1':
		   case	'2':
		   case	'3':
		   case	'4':
		   case	'5':
		   case	'6':
		   case	'7':
		   case	'8':
		   case	'9':           
				n = ch - '0'; 
				break;
		 }
		 return n;
	 }
    /**
     * End tags pop only when the top of the stack equals the name exactly; an end tag for any
     * other element, for example "</p>" while "b" is open, changes nothing. Before a start tag is
     * pushed, an open meta, link, base or title on top (compared ignoring case) is closed first,
     * so "<title><b>" ends title before b starts.
     */
    protected void acceptTagI(StringBuilder sbTagName, boolean bEndingTag)	throws Exception
    {
        String str = sbTagName.toString();
        if (bEndingTag)
        {	if(stack.isEmpty() == false)
            {	String strPeek = stack.peek();
                if(strPeek.equals(str))
                {	h.endTag(stack.pop());
                }
            }
        }
        else
        {	if(stack.isEmpty() == false && "META".equalsIgnoreCase(stack.peek()))//<meta><div></div>
            {	h.endTag(stack.pop());
            }
            else if(stack.isEmpty() == false && "LINK".equalsIgnoreCase(stack.peek()))//<link><div></div>
            {	h.endTag(stack.pop());
            }
            else if(stack.isEmpty() == false && "BASE".equalsIgnoreCase(stack.peek()))
            {	h.endTag(stack.pop());
            }
            else if(stack.isEmpty() == false && "TITLE".equalsIgnoreCase(stack.peek()))
            {	h.endTag(stack.pop());
            }
            stack.push(str);
            h.startTag(str);
        }
    }

    /**
     * Sends the current key and value; callers clear both buffers before the next key.
     */
    protected void acceptAttribute(StringBuilder sbAttrKey, StringBuilder sbAttrValue)	throws Exception
    {	h.setAttribute(sbAttrKey.toString(),sbAttrValue.toString());
    }

	/**
	 * Debug driver: parses "Error1.html" from the working directory with bad characters ignored
	 * and input echoed, then prints the tree.
	 */
	public static void main(String[] args)
	{	try
		{	HTMLDocReader_handler h = new HTMLDocReader_handler();
			try(FileReader rdr = new FileReader("Error1.html"))
			{
				HTMLReader hr = new HTMLReader(rdr,h);
				hr.setDebug(true);
				hr.parse(true);
			}
			if (h.getRootNode() == null)
			{	System.out.println("Bad parse");
			}
			else
			{	treeprint(0, h.getRootNode());
			}
		}
		catch (Exception ex)
		{    Debug.getInstance().log(ex);
		}
	}
    /**
     * Prints node names depth-first, parent before children, indenting two spaces per level.
     */
    static void treeprint(int nDepth, IXMLNode nThis)
    {	for (int n = 0; n < nDepth; n++)
        {	System.out.print("  ");
        }
        System.out.println("node: " + nThis.getNodeName());
        if (nThis.getChildren() != null)
        {	for (IXMLNode n : nThis.getChildren())
            {	treeprint(nDepth + 1, n);
            }
        }
    }
}
