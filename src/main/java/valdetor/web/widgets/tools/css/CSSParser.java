/*
 * Turns CSS text into Style objects on a Sheet. The parse overloads open or wrap the input in a
 * CSSTokenizer and hand it to the token loop. That loop moves between a selector state, an
 * attribute-name state and an attribute-value state, and rebuilds the selector and declaration
 * text on the current Style, putting back the spaces the tokenizer drops. Each Style goes to the
 * sheet when its outermost brace closes. The overloads that take a Sheet add to it, so several
 * inputs can be merged into one sheet, and malformed input raises an IOException naming the token
 * code, its text and the line.
 */
package valdetor.web.widgets.tools.css;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * 
 * Parses CSS tokens into the styles of a sheet.
 *
 */
public class CSSParser {

    /**
     * Shared instance, made on the first call to getInstance; the parse loop keeps all its working
     * values in locals.
     */
    static CSSParser one;

    /**
     * Parser states held in the nState local of parse; the current state decides how each token is
     * read.
     */
    static final int STATE_SELECTOR = 0;
    static final int STATE_ATTRIBUTE_NAME = 1;
    static final int STATE_ATTRIBUTE_COLON = 2;
    static final int STATE_ATTRIBUTE_VALUES = 3;

    int nLine = 1;

    public static CSSParser getInstance() {
        if(one == null) {
            one = new CSSParser();
        }

        return one;
    }

    /**
     * Opens the file, parses it into a new Sheet and closes the reader through try-with-resources,
     * even when parsing throws.
     */
    public Sheet parse(File file) throws IOException {
        Sheet sheet = new Sheet();

        try(FileReader rdr = new FileReader(file)) {
            CSSTokenizer tok = new CSSTokenizer(rdr);
            parse(sheet, tok);
        }

        return sheet;
    }

    /**
     * Parses into a new Sheet; the reader is left open for the caller to close.
     */
    public Sheet parse(Reader rdr) throws IOException {
        Sheet sheet = new Sheet();

        CSSTokenizer tok = new CSSTokenizer(rdr);
        parse(sheet, tok);

        return sheet;
    }

    /**
     * Adds the file's rules to the given sheet and returns that same sheet; CSSMerge calls this
     * once per input file to build one merged sheet.
     */
    public Sheet parse(Sheet sheet, File file) throws IOException {
        try(FileReader rdr = new FileReader(file)) {
            CSSTokenizer tok = new CSSTokenizer(rdr);
            parse(sheet, tok);
        }

        return sheet;
    }

    /**
     * Adds the rules read from a caller-owned reader to the given sheet; the reader is not closed
     * here.
     */
    public Sheet parse(Sheet sheet, Reader rdr) throws IOException {
        CSSTokenizer tok = new CSSTokenizer(rdr);
        parse(sheet, tok);

        return sheet;
    }

    /**
     * Drives the state machine one token at a time until end of input. style is the rule being
     * built and is null between rules, nBraceCount tracks nesting inside the rule, and nLastToken
     * is the type of the previous token, used to decide where spaces go. A rule still open when
     * the input ends is not added to the sheet.
     */
    public void parse(Sheet sheet, CSSTokenizer tok) throws IOException {
        int nState = STATE_SELECTOR;
        Style style = null;
        int nBraceCount = 0;
        // Starts at -1, so the first token never sees an identifier or a number before it.
        int nLastToken = -1;

        int nTok = tok.nextToken();
        while(nTok != CSSTokenizer.TOKEN_EOF) {

            switch(nState) {
                case STATE_SELECTOR:
                    // A new Style is started by the first token after the previous rule closed,
                    // even when that token is a comment.
                    if(style == null) {
                        style = new Style();
                    }

                    switch(tok.getToken()) {
                        case CSSTokenizer.TOKEN_IDENTIFIER:

                            // Two identifiers in a row can only have been split by whitespace,
                            // since the tokenizer would otherwise have joined them, so "div p" is
                            // rebuilt as "div p" and not as "divp".
                            if(nLastToken == CSSTokenizer.TOKEN_IDENTIFIER) {
                                style.addSelector(" ");
                            }

                            style.addSelector(tok.getText());
                            break;

                        // These are copied without spacing, so "a:hover" and "h1,h2" come back
                        // unchanged, while "h1, h2" becomes "h1,h2".
                        case CSSTokenizer.TOKEN_NUMBER:
                        case CSSTokenizer.TOKEN_COMMA:
                        case CSSTokenizer.TOKEN_COLON:
                        case CSSTokenizer.TOKEN_ATSIGN:
                        case CSSTokenizer.TOKEN_HEX_NUMBER:
                        case CSSTokenizer.TOKEN_RIGHT_PAREN:
                        case CSSTokenizer.TOKEN_LEFT_BRACKET:
                        case CSSTokenizer.TOKEN_RIGHT_BRACKET:
                        case CSSTokenizer.TOKEN_EQUALS:
                        case CSSTokenizer.TOKEN_PLUS:
                        case CSSTokenizer.TOKEN_TILDE:
                            style.addSelector(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_COMMENT:
                            break;

                        // In a media query, a parenthesis after "and" gets its space back: "@media
                        // screen and (max-width:600px)" arrives as @, media, screen, and, (,
                        // max-width, :, 600px, ) and is rebuilt as the same text.
                        case CSSTokenizer.TOKEN_LEFT_PAREN:
                            if(style.getSelector().startsWith("@media")) {
                                if(style.getSelector().endsWith(" and")) {
                                    style.addSelector(" ");
                                }
                            }
                            style.addSelector(tok.getText());
                            break;

                        // The opening brace ends the selector and is not stored; the count starts
                        // at one for this brace.
                        case CSSTokenizer.TOKEN_LEFT_BRACE:
                            nBraceCount = 1;
                            nState = STATE_ATTRIBUTE_NAME;
                            break;

                        // Whitespace is gone by now, so a period is joined directly unless it
                        // follows a right bracket, or follows an identifier while the style
                        // reports a pseudo selector with no class begun after it; those cases get
                        // a space first, as in "[type=text] .x".
                        case CSSTokenizer.TOKEN_PERIOD:
                            if(nLastToken == CSSTokenizer.TOKEN_IDENTIFIER
                                    && style.hasPseudoSelector()
                                    && !hasAClassAfterPseudoSelector(style)) {
                                style.addSelector(" ");
                            }
                            else if(nLastToken == CSSTokenizer.TOKEN_RIGHT_BRACKET) {
                                style.addSelector(" ");
                            }
                            style.addSelector(tok.getText());
                            break;

                        // A child combinator is written with a space on each side, so "ul>li"
                        // becomes "ul > li".
                        case CSSTokenizer.TOKEN_GREATER_THAN:
                            style.addSelector(" ");
                            style.addSelector(tok.getText());
                            style.addSelector(" ");
                            break;

                        // String tokens arrive without their quotes, so the matching quote is put
                        // back around the text.
                        case CSSTokenizer.TOKEN_STRING2:
                            style.addSelector("\"");
                            style.addSelector(tok.getText());
                            style.addSelector("\"");
                            break;

                        case CSSTokenizer.TOKEN_STRING:
                            style.addSelector("'");
                            style.addSelector(tok.getText());
                            style.addSelector("'");
                            break;

                        // The remaining token types (semicolon, slash, exclamation mark, right
                        // brace) cannot appear in a selector, so a stray one stops the parse.
                        default:
                                throw new IOException("expected selector but found " +
                                        "(" + tok.getToken() + "): " + tok.getText() +
                                        " on line " + tok.getLineNumber());
                    }
                    break;

                // Reads property names and any nested block inside the rule, such as the inner
                // rules of an @media block, which are stored as attribute text.
                case STATE_ATTRIBUTE_NAME:
                    switch(tok.getToken()) {
                        case CSSTokenizer.TOKEN_COMMENT:
                            break;

                        case CSSTokenizer.TOKEN_PERIOD:
                        case CSSTokenizer.TOKEN_IDENTIFIER:
                        case CSSTokenizer.TOKEN_NUMBER:
                            // nTok is the current token here, so a space is added only between two
                            // identifiers, keeping "ul li" apart in a nested rule.
                            if(nLastToken == CSSTokenizer.TOKEN_IDENTIFIER
                                    && nTok == CSSTokenizer.TOKEN_IDENTIFIER) {
                                style.addAttribute(" ");
                            }
                            style.addAttribute(tok.getText());
                            break;

                        // The colon switches to the value state and is written as ": ", so
                        // "color:red;" is stored as "color: red; ".
                        case CSSTokenizer.TOKEN_COLON:
                            nState = STATE_ATTRIBUTE_VALUES;
                            style.addAttribute(": ");
                            break;

                        // A brace inside the rule opens a nested block, which is kept in the text
                        // and raises the count. For "@media print { a { color: red } }" the @media
                        // style stores "a{color: red}": the inner { raises the count to 2, the
                        // first } lowers it to 1 and is kept, and the second reaches 0 and closes
                        // the rule.
                        case CSSTokenizer.TOKEN_LEFT_BRACE:
                            style.addAttribute(tok.getText());
                            nBraceCount++;
                            break;

                        case CSSTokenizer.TOKEN_RIGHT_BRACE:
                            nBraceCount--;
                            // The outermost brace closes the rule: the Style goes to the sheet,
                            // and the selector state begins the next rule.
                            if(nBraceCount <= 0) {
                                if(style != null) {
                                    sheet.add(style);
                                    style = null;
                                }

                                nState = STATE_SELECTOR;
                            }
                            else {
                                style.addAttribute(tok.getText());
                            }
                            break;

                        default:
                            throw new IOException("expected identifier but found " +
                                    "(" + tok.getToken() + "): " + tok.getText() +
                                    " on line " + tok.getLineNumber());
                    }

                    break;

                // Reads one declaration's value up to a semicolon, or up to a closing brace that
                // is then handed back to the name state.
                case STATE_ATTRIBUTE_VALUES:
                    switch(tok.getToken()) {
                        case CSSTokenizer.TOKEN_COMMENT:
                            break;

                        case CSSTokenizer.TOKEN_COMMA:
                            style.addAttribute(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_IDENTIFIER:
                            // Restores separators lost by the tokenizer. "1px solid red" arrives
                            // as 1px, solid, red: solid follows a number and red an identifier,
                            // so both get spaces.
                            if(nLastToken == CSSTokenizer.TOKEN_IDENTIFIER
                                    || nLastToken == CSSTokenizer.TOKEN_NUMBER) {
                                style.addAttribute(" ");
                            }
                            else if(tok.getText().equals("rgba")) {
                                style.addAttribute(" ");
                            }
                            style.addAttribute(tok.getText());
                            break;

                        // Written with a leading space, so "red!important" becomes "red
                        // !important"; the identifier after it follows a non-identifier and gets
                        // no space.
                        case CSSTokenizer.TOKEN_EXCLAIMATION:
                            style.addAttribute(" !");
                            break;

                        // These are copied without spaces, so "12px/1.5" keeps its form, and ".5",
                        // which arrives as a period and then the number 5, is joined back.
                        case CSSTokenizer.TOKEN_SLASH:
                        case CSSTokenizer.TOKEN_PERIOD:
                            style.addAttribute(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_RIGHT_BRACE:
                            // A last declaration without ';' ends here, as in "a{color:red}": the
                            // brace is taken again by the name state, which closes the rule.
                            nState = STATE_ATTRIBUTE_NAME;
                            continue;

                        // The semicolon ends the declaration and is written with a trailing space,
                        // ready for the next name.
                        case CSSTokenizer.TOKEN_SEMI_COLON:
                            style.addAttribute("; ");
                            nState = STATE_ATTRIBUTE_NAME;
                            break;

                        case CSSTokenizer.TOKEN_HEX_NUMBER:
                            style.addAttribute(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_LEFT_PAREN:
                            style.addAttribute(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_RIGHT_PAREN:
                            style.addAttribute(tok.getText());
                            break;

                        case CSSTokenizer.TOKEN_STRING:
                            style.addAttribute("'");
                            style.addAttribute(tok.getText());
                            style.addAttribute("'");
                            break;

                        case CSSTokenizer.TOKEN_STRING2:
                            style.addAttribute("\"");
                            style.addAttribute(tok.getText());
                            style.addAttribute("\"");
                            break;

                        // A number after an identifier or another number gets a space, so "1px
                        // 2px" and "solid 2px" keep theirs; after a comma, a parenthesis or a
                        // colon it does not, so "rgb(1,2,3)" stays tight.
                        case CSSTokenizer.TOKEN_NUMBER:
                            if(nLastToken == CSSTokenizer.TOKEN_IDENTIFIER
                                    || nLastToken == CSSTokenizer.TOKEN_NUMBER) {
                                style.addAttribute(" ");
                            }
                            style.addAttribute(tok.getText());
                            break;

                        default:
                            throw new IOException("expected attr value but found " +
                                    "(" + tok.getToken() + "): " + tok.getText() +
                                    " on line " + tok.getLineNumber());
                    }
                    break;
            }

            // Every processed token, comments included, becomes the previous token for spacing;
            // the brace reprocessed through continue skips this step and the read.
            nLastToken = tok.getToken();
            nTok = tok.nextToken();
        }
    }

    /**
     * True when the selector's last class starts after its last pseudo selector, going by the
     * start offsets that Style reports.
     */
    private boolean hasAClassAfterPseudoSelector(Style style) {
        int lastPseudoSelectorStart = style.getLastPseudoSelctorStart();
        int lastClassStart = style.getLastClassStart();
        return lastClassStart > lastPseudoSelectorStart;
    }


}
