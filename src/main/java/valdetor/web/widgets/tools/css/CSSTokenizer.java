/*
 * Splits CSS text into tokens on demand for CSSParser. One character of lookahead is held in ch:
 * accept reads the next one and counts newlines, and nextToken runs a small state machine that
 * appends characters to sb until a token type is set. Single-character tokens are consumed at
 * once; a multi-character token ends when a character does not fit, and that character stays in ch
 * for the next call. After each call, getToken and getText describe the token just read until the
 * next call overwrites them. Whitespace is skipped and never reported, so the parser has to put
 * spaces back.
 */
package valdetor.web.widgets.tools.css;

import java.io.IOException;
import java.io.Reader;

//
// A simple CSS tokenizer.
//
public class CSSTokenizer {

    // FSA states.
    static final int STATE_BASE = 0;
    /**
     * Each state below continues one kind of multi-character token begun in STATE_BASE, and goes
     * back to STATE_BASE when the token ends.
     */
    static final int STATE_IDENTIFIER = 1;
    /**
     * STATE_STAR_COMMENT follows a slash and decides between a comment and a slash token;
     * STATE_STAR_COMMENT_END follows a star inside a comment.
     */
    static final int STATE_STAR_COMMENT = 2;
    static final int STATE_COMMENT = 3;
    static final int STATE_STAR_COMMENT_END = 4;
    static final int STATE_HEX_NUMBER = 5;
    static final int STATE_STRING = 6;
    static final int STATE_STRING2 = 7;
    /**
     * Follows a leading dash, before it is known whether a number or an identifier comes next.
     */
    static final int STATE_HAVE_DASH = 8;
    static final int STATE_NUMBER = 9;

    // Token values, sorta.
    public static final int TOKEN_EOF = -1;
    /**
     * TOKEN_SCAN means no token yet, and nextToken loops while it holds; the parser compares these
     * codes and prints them in its error messages.
     */
    public static final int TOKEN_SCAN = 0;
    public static final int TOKEN_IDENTIFIER = 1;
    public static final int TOKEN_COMMENT = 2;
    public static final int TOKEN_COMMA = 3;
    public static final int TOKEN_LEFT_BRACE = 4;
    public static final int TOKEN_RIGHT_BRACE = 5;
    public static final int TOKEN_LEFT_PAREN = 6;
    public static final int TOKEN_RIGHT_PAREN = 7;
    public static final int TOKEN_LEFT_BRACKET = 8;
    public static final int TOKEN_RIGHT_BRACKET = 9;
    public static final int TOKEN_COLON = 10;
    public static final int TOKEN_ATSIGN = 11;
    public static final int TOKEN_SEMI_COLON = 12;
    public static final int TOKEN_PERIOD = 13;
    public static final int TOKEN_EXCLAIMATION = 14;
    public static final int TOKEN_HEX_NUMBER = 15;
    public static final int TOKEN_STRING = 16;
    public static final int TOKEN_STRING2 = 17;
    public static final int TOKEN_NUMBER = 18;
    public static final int TOKEN_GREATER_THAN = 19;
    public static final int TOKEN_EQUALS = 20;
    public static final int TOKEN_PLUS = 21;
    public static final int TOKEN_SLASH = 22;
    public static final int TOKEN_TILDE = 23;

    Reader rdr;
    /**
     * The lookahead character, not yet part of any token. The end of input shows up here as 65535,
     * because read returns -1 and the cast to char turns it into that value.
     */
    char ch;
    int nToken;
    /**
     * Text of the current token; it is cleared only when a new token begins, so getText is valid
     * for the last token only.
     */
    StringBuilder sb = new StringBuilder();
    int nState = STATE_BASE;
    /**
     * When set, every character read is echoed to standard output.
     */
    boolean bDebug = false;
    /**
     * One plus the number of newlines read so far; since ch is a lookahead, errors report the line
     * of the character being looked at.
     */
    int nLineNumber = 1;

    /**
     * Reads the first character at once, so ch is ready before the first nextToken call.
     */
    public CSSTokenizer(Reader rdr) throws IOException {
        this.rdr = rdr;
        accept();
    }

    /**
     * Every character passes through here, which makes this the only place the line count is kept.
     */
    void accept() throws IOException {
        ch = (char)rdr.read();

        if(ch == '\n') {
            nLineNumber++;
        }

        if(bDebug) {
            System.out.print(ch);
        }
    }

    public int getToken() {
        return nToken;
    }

    public String getText() {
        return sb.toString();
    }

    public int getLineNumber() {
        return nLineNumber;
    }

    /**
     * Returns the type of the next token, and TOKEN_EOF again on every later call, since at end of
     * input ch stays 65535 and is never consumed.
     */
    public int nextToken() throws IOException {
        nToken = TOKEN_SCAN;

        while(nToken == TOKEN_SCAN) {

            switch(nState) {
                // Dispatches on the lookahead: characters that start a longer token switch state
                // and keep scanning, while single punctuation characters set the token and are
                // consumed at once.
                case STATE_BASE:
                    if(ch < 0) {
                        nToken = TOKEN_EOF;
                    }
                    else if(ch == '/') {
                        // A slash may start a comment or stand alone; the next character decides
                        // this in STATE_STAR_COMMENT.
                        nState = STATE_STAR_COMMENT;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else if(Character.isLetter(ch)) {
                        nState = STATE_IDENTIFIER;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else if(Character.isDigit(ch)) {
                        nState = STATE_NUMBER;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else if(ch == '#') {
                        // In "#header" only the '#' qualifies as a hex run, so "#" and then the
                        // identifier "header" are returned, and the parser joins them because it
                        // adds no space after a hex token.
                        nState = STATE_HEX_NUMBER;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else if(ch == '\'') {
                        // The opening quote is consumed but not stored.
                        nState = STATE_STRING;
                        sb.setLength(0);
                        accept();
                    }
                    else if(ch == '"') {
                        nState = STATE_STRING2;
                        sb.setLength(0);
                        accept();
                    }
                    else if(ch == ',') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_COMMA;
                        accept();
                    }
                    else if(ch == '{') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_LEFT_BRACE;
                        accept();
                    }
                    else if(ch == '}') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_RIGHT_BRACE;
                        accept();
                    }
                    else if(ch == '(') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_LEFT_PAREN;
                        accept();
                    }
                    else if(ch == ')') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_RIGHT_PAREN;
                        accept();
                    }
                    else if(ch == '[') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_LEFT_BRACKET;
                        accept();
                    }
                    else if(ch == ']') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_RIGHT_BRACKET;
                        accept();
                    }
                    else if(ch == ';') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_SEMI_COLON;
                        accept();
                    }
                    else if(ch == '@') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_ATSIGN;
                        accept();
                    }
                    else if(ch == ':') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_COLON;
                        accept();
                    }
                    else if(ch == '.') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_PERIOD;
                        accept();
                    }
                    else if(ch == '>') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_GREATER_THAN;
                        accept();
                    }
                    else if(ch == '+') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_PLUS;
                        accept();
                    }
                    else if(ch == '~') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_TILDE;
                        accept();
                    }
                    else if(ch == '=') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_EQUALS;
                        accept();
                    }
                    else if(ch == '!') {
                        sb.setLength(0);
                        sb.append(ch);
                        nToken = TOKEN_EXCLAIMATION;
                        accept();
                    }
                    else if(ch == '-') {
                        nState = STATE_HAVE_DASH;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else if(Character.isWhitespace(ch)) {
                        // Just slurp the whitespace.
                        accept();
                    }
                    else if(ch == 65535) {
                        sb.setLength(0);
                        nToken = TOKEN_EOF;
                    }
                    else if(ch == '*') {
                        // A star starts an identifier, so a universal selector reaches the parser
                        // as identifier text "*"; since letters may follow, "*html" becomes one
                        // identifier.
                        nState = STATE_IDENTIFIER;
                        sb.setLength(0);
                        sb.append(ch);
                        accept();
                    }
                    else {
                        // Any other character, such as '$', or a '%' outside a number, stops
                        // tokenizing with an IOException.
                        throw new IOException("Unknown character: " + ch + " on line " +  nLineNumber);
                    }
                    break;

                case STATE_IDENTIFIER:
                    // Letters, digits, dash and underscore continue an identifier, so "font-size"
                    // and "col_2" are single tokens.
                    if(Character.isLetterOrDigit(ch) || ch == '-' || ch == '_') {
                        sb.append(ch);
                        accept();
                    }
                    else {
                        // ch is not consumed here, so the character that ended the identifier
                        // starts the next token.
                        nToken = TOKEN_IDENTIFIER;
                        nState = STATE_BASE;
                    }
                    break;

                case STATE_STAR_COMMENT:
                    // A star right after the slash opens a comment; the whole comment, delimiters
                    // included, becomes one token's text.
                    if(ch == '*') {
                        sb.append(ch);
                        accept();
                        nState = STATE_COMMENT;
                    }
                    else {
                        // A lone slash, as in "12px/1.5", is passed on as a slash; the character
                        // after it stays for the next token.
                        nToken = TOKEN_SLASH;
                        nState = STATE_BASE;
                    }
                    break;

                case STATE_COMMENT:
                    if(ch == '*') {
                        sb.append(ch);
                        accept();
                        nState = STATE_STAR_COMMENT_END;
                    }
                    else if(ch == 65535) {
                        // A comment left open ends with the input.
                        nToken = TOKEN_COMMENT;
                        nState = STATE_BASE;
                    }
                    else {
                        sb.append(ch);
                        accept();
                    }
                    break;

                case STATE_STAR_COMMENT_END:
                    switch(ch) {
                        case '/':
                            sb.append(ch);
                            accept();
                            nState = STATE_BASE;
                            nToken = TOKEN_COMMENT;
                            break;

                        case '*':
                            sb.append(ch);
                            accept();
                            nState = STATE_STAR_COMMENT_END;
                            break;

                        default:
                            sb.append(ch);
                            accept();
                            nState = STATE_COMMENT;
                            break;
                    }
                    break;

                case STATE_HEX_NUMBER:
                    // Hex digits in either case continue the run, so "#1a2B3c" is one token.
                    if(Character.isDigit(ch)
                            || (ch >= 'A' && ch <= 'F')
                            || (ch >= 'a' && ch <= 'f')) {
                        sb.append(ch);
                        accept();
                    }
                    else {
                        nToken = TOKEN_HEX_NUMBER;
                        nState = STATE_BASE;
                    }
                    break;

                case STATE_STRING:
                    // A backslash gets no special treatment. The string ends at the next matching
                    // quote, which is consumed but not stored, or at the end of input.
                    if(ch == '\'' || ch == 65535) {
                        accept();
                        nToken = TOKEN_STRING;
                        nState = STATE_BASE;
                    }
                    else {
                        sb.append(ch);
                        accept();
                    }
                    break;

                case STATE_STRING2:
                    if(ch == '"' || ch == 65535) {
                        accept();
                        nToken = TOKEN_STRING2;
                        nState = STATE_BASE;
                    }
                    else {
                        sb.append(ch);
                        accept();
                    }
                    break;

                case STATE_HAVE_DASH:

                    // "-5px" becomes a number and "-webkit-box" an identifier. Whitespace after
                    // the dash is kept in the text and scanning stays here, so "- 5" becomes the
                    // number "- 5". Any other character, such as the second dash in "--x", throws.
                    if(Character.isDigit(ch)) {
                        sb.append(ch);
                        accept();
                        nState = STATE_NUMBER;
                    }
                    else if(Character.isLetter(ch)){
                        sb.append(ch);
                        accept();
                        nState = STATE_IDENTIFIER;
                    }
                    else if(Character.isWhitespace(ch)) {
                        sb.append(ch);
                        accept();
                    }
                    else {
                        throw new IOException("Expected letter or digit after dash."
                                + " Found " + ch +  " on line " +  nLineNumber);
                    }
                    break;

                case STATE_NUMBER:
                    // Digits, points, percent signs and letters form one number, so "1.5em" keeps
                    // its unit.
                    if(Character.isLetterOrDigit(ch)
                            || ch == '.'
                            || ch == '%') {
                        sb.append(ch);
                        accept();
                    }
                    else {
                        // As with identifiers, the ending character is left in ch, so "10px;"
                        // yields 10px and then the semicolon.
                        nToken = TOKEN_NUMBER;
                        nState = STATE_BASE;
                    }
                    break;
            }
        }

        return nToken;
    }

}
