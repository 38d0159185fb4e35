/*
 * Represents a color as style text, such as a plain name, an "rgb(...)" or "rgba(...)" form or a
 * "#" hex form, and turns that text back into a java.awt.Color on request. Every constructor only
 * stores a string in strColor: the numeric ones format their channels as "rgba(r,g,b,1)", and the
 * String one keeps its argument unchanged. getAWTColor picks a parser from the string's prefix:
 * parseRGBParen for the parenthesised forms, parsePoundRGB for hex and mapColor for names.
 * mapColor resolves most names by calling getAWTColor on the class's own constants, whose strings
 * then pass through parseRGBParen, so the name table and the rgba parser must stay in agreement.
 */
package valdetor.web.widgets;

import valdetor.util.NString;

/**
 * Holds one style string per instance. The public constants below are instances created once when
 * the class is initialized, in declaration order.
 */
public class Color {
    static char HEX[] = {'1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    /**
     * These sixteen constants store only the bare lowercase name, so getAWTColor resolves them
     * through the first block of cases in mapColor rather than by parsing numbers.
     */
    public static final Color aqua=new Color("aqua");
    public static final Color black=new Color("black");
    public static final Color blue=new Color("blue");
    public static final Color fuchsia=new Color("fuchsia");
    public static final Color gray=new Color("gray");
    public static final Color green=new Color("green");
    public static final Color lime=new Color("lime");
    public static final Color maroon=new Color("maroon");
    public static final Color navy=new Color("navy");
    public static final Color olive=new Color("olive");
    public static final Color purple=new Color("purple");
    public static final Color red=new Color("red");
    public static final Color silver=new Color("silver");
    public static final Color teal=new Color("teal");
    public static final Color white=new Color("white");
    public static final Color yellow=new Color("yellow");

    /**
     * Built from decimal channels, so it stores "rgba(81,45,109,1)".
     */
    public static final Color oasisPurple=(new Color(81,45,109));

    /**
     * The channel constants from here on are written in hex but formatted in decimal, so Pink
     * stores "rgba(255,192,203,1)". Most of them have a lowercase case in mapColor that returns
     * this constant's getAWTColor result.
     */
    public static final Color Pink= new Color(0xff,0xc0,0xcb);
        public static final Color LightPink= new Color(0xff,0xb6,0xc1);
        public static final Color HotPink=new Color(0xff,0x69,0xb4);
        public static final Color DeepPink=new Color(0xff,0x14,0x93);
        public static final Color PaleVioletRed=new Color(0xdb,0x70,0x93);
        public static final Color MediumVioletRed=new Color(0xc7,0x15,0x85);
    public static final Color LightSalmon=new Color(0xff,0xa0,0x7a);
        public static final Color Salmon=new Color(0xfa,0x80,0x72);
        public static final Color DarkSalmon=new Color(0xe9,0x96,0x7a);
        public static final Color LightCoral=new Color(0xf0,0x80,0x80);
        public static final Color IndianRed=new Color(0xcd,0x5c,0x5c);
        public static final Color Crimson=new Color(0xdc,0x14,0x3c);
        public static final Color FireBrick=new Color(0xb2,0x22,0x22);
        public static final Color DarkRed=new Color(0x8b,0x00,0x00);
    /**
     * A separate instance from the lowercase red constant, holding an rgba string instead of a
     * name; both resolve to 255,0,0, because java.awt.Color.red has those channels.
     */
    public static final Color Red=new Color(0xff,0x00,0x00);

    public static final Color OrangeRed=new Color(0xff,0x45,0x00);
        public static final Color Tomato=new Color(0xff,0x63,0x47);
        public static final Color Coral=new Color(0xff,0x7f,0x50);
        public static final Color DarkOrange=new Color(0xff,0x8c,0x00);
    public static final Color Orange=new Color(0xff,0xa5,0x00);
    public static final Color Yellow=new Color(0xff,0xff,0x00);
        public static final Color LightYellow=new Color(0xff,0xff,0xe0);
        public static final Color LemonChiffon=new Color(0xff,0xfa,0xcd);
        public static final Color LightGoldenrodYellow=new Color(0xfa,0xfa,0xd2);
        public static final Color PapayaWhip=new Color(0xff,0xef,0xd5);
        public static final Color Moccasin=new Color(0xff,0xe4,0xb5);
        public static final Color PeachPuff=new Color(0xff,0xda,0xb9);
        public static final Color PaleGoldenrod =new Color(0xee,0xe8,0xaa);
        public static final Color Khaki=new Color(0xf0,0xe6,0x8c);
        public static final Color DarkKhaki=new Color(0xbd,0xb7,0x6b);
    public static final Color Gold=new Color(0xff,0xd7,0x00);
        public static final Color Cornsilk=new Color(0xff,0xf8,0xdc);
        public static final Color BlanchedAlmond=new Color(0xff,0xeb,0xcd);
        public static final Color Bisque=new Color(0xff,0xe4,0xc4);
        public static final Color NavajoWhite=new Color(0xff,0xde,0xad);
        public static final Color Wheat=new Color(0xf5,0xde,0xb3);
        public static final Color BurlyWood=new Color(0xde,0xb8,0x87);
        public static final Color Tan=new Color(0xd2,0xb4,0x8c);
        public static final Color RosyBrown=new Color(0xbc,0x8f,0x8f);
        public static final Color SandyBrown=new Color(0xf4,0xa4,0x60);
        public static final Color Goldenrod=new Color(0xda,0xa5,0x20);
        public static final Color DarkGoldenrod=new Color(0xb8,0x86,0x0b);
        public static final Color Peru=new Color(0xcd,0x85,0x3f);
        public static final Color Chocolate=new Color(0xd2,0x69,0x1e);
        public static final Color SaddleBrown=new Color(0x8b,0x45,0x13);
        public static final Color Sienna=new Color(0xa0,0x52,0x2d);
        public static final Color Brown=new Color(0xa5,0x2a,0x2a);
        public static final Color Maroon=new Color(0x80,0x00,0x00);

    public static final Color DarkOliveGreen=new Color(0x55,0x6b,0x2f);
        public static final Color Olive=new Color(0x80,0x80,0x00);
        public static final Color OliveDrab=new Color(0x6b,0x8e,0x23);
        public static final Color YellowGreen=new Color(0x9a,0xcd,0x32);
        public static final Color LimeGreen=new Color(0x32,0xcd,0x32);
    public static final Color Lime=new Color(0x00,0xff,0x00);
        public static final Color LawnGreen=new Color(0x7c,0xfc,0x00);
        public static final Color Chartreuse=new Color(0x7f,0xff,0x00);
        public static final Color GreenYellow=new Color(0xad,0xff,0x2f);
        public static final Color SpringGreen=new Color(0x00,0xff,0x7f);
        public static final Color MediumSpringGreen=new Color(0x00,0xfa,0x9a);
        public static final Color LightGreen=new Color(0x90,0xee,0x90);
        public static final Color PaleGreen=new Color(0x98,0xfb,0x98);
        public static final Color DarkSeaGreen=new Color(0x8f,0xbc,0x8f);
        public static final Color MediumAquamarine=new Color(0x66,0xcd,0xaa);
        public static final Color MediumSeaGreen=new Color(0x3c,0xb3,0x71);
        public static final Color SeaGreen=new Color(0x2e,0x8b,0x57);
        public static final Color ForestGreen=new Color(0x22,0x8b,0x22);
    public static final Color Green=new Color(0x00,0x80,0x00);
        public static final Color DarkGreen=new Color(0x00,0x64,0x00);

    /**
     * Aqua and Cyan hold identical strings but are separate instances. The name "cyan" resolves
     * through Cyan, and "aqua" through its own basic case as 0,255,255, so both give the same
     * channels.
     */
    public static final Color Aqua=new Color(0x00,0xff,0xff);
    public static final Color Cyan=new Color(0x00,0xff,0xff);
        public static final Color LightCyan=new Color(0xe0,0xff,0xff);
        public static final Color PaleTurquoise=new Color(0xaf,0xee,0xee);
        public static final Color Aquamarine=new Color(0x7f,0xff,0xd4);
        public static final Color Turquoise=new Color(0x40,0xe0,0xd0);
        public static final Color MediumTurquoise=new Color(0x48,0xd1,0xcc);
        public static final Color DarkTurquoise=new Color(0x00,0xce,0xd1);
        public static final Color LightSeaGreen=new Color(0x20,0xb2,0xaa);
        public static final Color CadetBlue=new Color(0x5f,0x9e,0xa0);
        public static final Color DarkCyan=new Color(0x00,0x8b,0x8b);
        public static final Color Teal=new Color(0x00,0x80,0x80);

    public static final Color LightSteelBlue=new Color(0xb0,0xc4,0xde);
        public static final Color PowderBlue=new Color(0xb0,0xe0,0xe6);
        public static final Color LightBlue=new Color(0xad,0xd8,0xe6);
        public static final Color SkyBlue=new Color(0x87,0xce,0xeb);
        public static final Color LightSkyBlue=new Color(0x87,0xce,0xfa);
        public static final Color DeepSkyBlue=new Color(0x00,0xbf,0xff);
        public static final Color DodgerBlue=new Color(0x1e,0x90,0xff);
        public static final Color CornflowerBlue=new Color(0x64,0x95,0xed);
        public static final Color SteelBlue=new Color(0x46,0x82,0xb4);
        public static final Color RoyalBlue=new Color(0x41,0x69,0xe1);
        public static final Color Blue=new Color(0x00,0x00,0xff);
        public static final Color MediumBlue=new Color(0x00,0x00,0xcd);
        public static final Color DarkBlue=new Color(0x00,0x00,0x8b);
        public static final Color Navy=new Color(0x00,0x00,0x80);
        public static final Color MidnightBlue=new Color(0x19,0x19,0x70);

    public static final Color Lavender=new Color(0xe6,0xe6,0xfa);
        public static final Color Thistle=new Color(0xd8,0xbf,0xd8);
        public static final Color Plum=new Color(0xdd,0xa0,0xdd);
        public static final Color Violet=new Color(0xee,0x82,0xee);
        public static final Color Orchid=new Color(0xda,0x70,0xd6);
    public static final Color Fuchsia=new Color(0xff,0x00,0xff);
    /**
     * Same string as Fuchsia. mapColor resolves "magenta" through this constant and "fuchsia"
     * through a basic case built as 255,0,255, so the two names give equal channels.
     */
    public static final Color Magenta=new Color(0xff,0x00,0xff);
        public static final Color MediumOrchid=new Color(0xba,0x55,0xd3);
        public static final Color MediumPurple=new Color(0x93,0x70,0xdb);
        public static final Color BlueViolet=new Color(0x8a,0x2b,0xe2);
        public static final Color DarkViolet=new Color(0x94,0x00,0xd3);
        public static final Color DarkOrchid=new Color(0x99,0x32,0xcc);
        public static final Color DarkMagenta=new Color(0x8b,0x00,0x8b);
    public static final Color Purple=new Color(0x80,0x00,0x80);
        public static final Color Indigo=new Color(0x4b,0x00,0x82);
        public static final Color DarkSlateBlue=new Color(0x48,0x3d,0x8b);
        public static final Color SlateBlue=new Color(0x6a,0x5a,0xcd);
        public static final Color MediumSlateBlue=new Color(0x7b,0x68,0xee);


    /**
     * The rgba counterpart of the lowercase white constant; both end up as 255,255,255.
     */
    public static final Color White=new Color(0xff,0xff,0xff);
        public static final Color Snow=new Color(0xff,0xfa,0xfa);
        public static final Color Honeydew=new Color(0xf0,0xff,0xf0);
        public static final Color MintCream=new Color(0xf5,0xff,0xfa);
        public static final Color Azure=new Color(0xf0,0xff,0xff);
        public static final Color AliceBlue=new Color(0xf0,0xf8,0xff);
        public static final Color GhostWhite=new Color(0xf8,0xf8,0xff);
        public static final Color WhiteSmoke=new Color(0xf5,0xf5,0xf5);
        public static final Color Seashell=new Color(0xff,0xf5,0xee);
        public static final Color Beige=new Color(0xf5,0xf5,0xdc);
        public static final Color OldLace=new Color(0xfd,0xf5,0xe6);
        public static final Color FloralWhite=new Color(0xff,0xfa,0xf0);
        public static final Color Ivory=new Color(0xff,0xff,0xf0);
        public static final Color AntiqueWhite=new Color(0xfa,0xeb,0xd7);
        public static final Color Linen=new Color(0xfa,0xf0,0xe6);
        public static final Color LavenderBlush=new Color(0xff,0xf0,0xf5);
        public static final Color MistyRose=new Color(0xff,0xe4,0xe1);

    public static final Color Gainsboro=new Color(0xdc,0xdc,0xdc);
        public static final Color LightGray=new Color(0xd3,0xd3,0xd3);
        public static final Color Silver=new Color(0xc0,0xc0,0xc0);
        public static final Color DarkGray=new Color(0xa9,0xa9,0xa9);
    /**
     * Stores 128 in each channel, which matches java.awt.Color.gray, returned for the lowercase
     * "gray" name.
     */
    public static final Color Gray=new Color(0x80,0x80,0x80);
        public static final Color DimGray=new Color(0x69,0x69,0x69);
        public static final Color LightSlateGray=new Color(0x77,0x88,0x99);
        public static final Color SlateGray=new Color(0x70,0x80,0x90);
        public static final Color DarkSlateGray=new Color(0x2f,0x4f,0x4f);

        public static final Color Black=new Color(0x00,0x00,0x00);
    public static final Color AtomicTangerine=new Color(0xff,0x99,0x66);


    /**
     * The only state. Every constructor fills it and every reader uses it. It is null only when
     * the String constructor is given null, and getAWTColor answers that case with null.
     */
    String strColor;

    /** Style Color Constructor, accepts string of style colors such as "yellow" or "rgb(0,0,255)" or "#FFFFFF" */
    public Color(String style){
        // Stored as given, with no check, so an unrecognized string only shows up later, in what
        // getAWTColor returns for it.
        strColor=style;
    }
    /** Constructor accepts an integer. USes bits 0 to 23, 8 each blue, green and red */
    public Color(int nRGB){
        // Peels one byte at a time from the low end: the remainder by 256 is the low byte, and the
        // shift by 8 exposes the next one. For 0x123456, b is 0x56 (86), g is 0x34 (52) and r is
        // 0x12 (18). Bits above 23 are dropped by the last remainder, provided the input is
        // non-negative.
        int b=nRGB%256;
        nRGB=nRGB>>8;
        int g=nRGB%256;
        nRGB=nRGB>>8;
        int r=nRGB%256;
        // Alpha is always written as 1, which parseRGBParen turns into a fully opaque 255.
        strColor="rgba("+r+","+g+","+b+",1)";
    }

    /** Constructor accepts three integers for red, green and blue */
    public Color(int r, int g, int b){

        // The channels are written as given, with no range check. Values outside 0..255 are
        // clamped only when condition255 parses them back in getAWTColor.
        strColor="rgba("+r+","+g+","+b+",1)";
    }

    public Color(java.awt.Color c){
        // Only red, green and blue are copied. Any alpha in c is replaced by 1, so converting back
        // with getAWTColor yields an opaque color.
        strColor="rgba("+c.getRed()+","+c.getGreen()+","+c.getBlue()+",1)";
    }


    /** Gets the style string */
    public String getStyleColor(){
        // Returns the stored text unchanged: a name stays a name, as "yellow" does, while the
        // numeric constructors give an rgba string.
        return strColor;
    }
    /** Gets the java.awt.Color for this style color, or null if it is not recognized */
    public java.awt.Color getAWTColor(){
        // Stays null when strColor is null or when the chosen parser does not recognize the text.
        // There is no default color.
        java.awt.Color c=null;
        if(strColor!=null){
             // The prefix checks are case-sensitive. "rgba(" can never match "rgb(" because their
             // fourth characters differ, so the two branches exclude each other. Text such as
             // "RGB(1,2,3)", or text with leading spaces, falls through to mapColor, which finds
             // no name and returns null.
             if(strColor.startsWith("rgb("))
                 c=parseRGBParen(strColor);
             else if(strColor.startsWith("rgba("))
                 c=parseRGBParen(strColor);
             else if(strColor.startsWith("#"))
                 c=parsePoundRGB(strColor);
            else c=mapColor(strColor);
        }
        return c;
    }


    /**
     * Passes the text to NString.removeChars with the characters of "rgba()" and splits what comes
     * back on commas; the token count then picks the branch. For the "rgba(18,52,86,1)" written by
     * the int constructor, tokens 18, 52, 86 and 1 give java.awt.Color(18,52,86,255).
     */
    java.awt.Color parseRGBParen(String strColor) {
        String strT=NString.removeChars(strColor,"rgba()");
        String astrs[]=NString.tokenize(strT,",");
        java.awt.Color c=null;
        // Three parts give an opaque color and four parts add alpha. Any other count leaves c
        // null. Alpha is clamped to 0..1 and then multiplied by 255, so the "1" written by the
        // constructors becomes fully opaque 255.
        if(astrs.length==3)
            c=new java.awt.Color(condition255(astrs[0]),condition255(astrs[1]),condition255(astrs[2]));
        else if(astrs.length==4)
            c=new java.awt.Color(condition255(astrs[0]),condition255(astrs[1]),condition255(astrs[2]),Math.min(condition255(astrs[3]),1)*255);
        return c;
    }

    /** Parses an integer and clamps it to 0..255 */
    int condition255(String text){
        // Parsing is left to valdetor.math.Integer.parse, and its result is then clamped, so "300"
        // gives 255 and "-5" gives 0. The same clamp also bounds the alpha token before
        // parseRGBParen limits it to 1.
        int n=valdetor.math.Integer.parse(text);
        if(n<0)n=0;else if(n>255)n=255;
        return n;
    }

    /** Reads the hex digits of a "#RRGGBB" string; unknown characters add nothing */
    java.awt.Color parsePoundRGB(String strColor) {
        // Builds a hex value one nibble per character: each character first shifts n left by 4 and
        // then adds its digit. The leading '#' shifts a zero and adds nothing. Characters with no
        // case, such as spaces, still cause the shift, so they act as a 0 digit instead of being
        // skipped.
        long n=0;
        for(char ch:strColor.toCharArray()){
            n=n<<4;
            switch (ch){
                case '1': n+=1; break;
                case '2': n+=2; break;
                case '3': n+=3; break;
                case '4': n+=4; break;
                case '5': n+=5; break;
                case '6': n+=6; break;
                case '7': n+=7; break;
                case '8': n+=8; break;
                case '9': n+=9; break;
                // Lower- and upper-case letters fall through to the same addition, so hex digits
                // are read regardless of case.
                case 'a':
                case 'A': n+=10; break;
                case 'b':
                case 'B': n+=11; break;
                case 'c':
                case 'C': n+=12; break;
                case 'd':
                case 'D': n+=13; break;
                case 'e':
                case 'E': n+=14; break;
                case 'f':
                case 'F': n+=15; break;
                // '#' and '0' add nothing, because the shift above has already placed a zero
                // nibble for them.
                case '#':
                case '0': break;
            }
        }
        // java.awt.Color(int) takes red from bits 16-23, green from bits 8-15 and blue from bits
        // 0-7, sets alpha to 255 and ignores higher bits. Tracing "#FF8000": after '#' n is 0,
        // then 0xF, 0xFF, 0xFF8, 0xFF80, 0xFF800 and 0xFF8000, which gives red 255, green 128 and
        // blue 0. For longer input only the last six digits count, and "#FFF" becomes 0xFFF, so
        // red 0, green 15 and blue 255.
        return new java.awt.Color((int)n);
    }

    java.awt.Color mapColor(String strColor) {
        java.awt.Color c=null;

        // Lower-casing first makes the lookup ignore case, so "DarkRed" and "darkred" reach the
        // same case. A name with no case leaves c null.
        switch(strColor.toLowerCase()){
            // The basic names are built directly here. Their constants store only the name, so
            // calling getAWTColor on them would lead back into this switch. green is built as
            // 0,128,0, not java.awt.Color.green, which is 0,255,0.
            case "aqua":   c=new java.awt.Color(0,255,255);break;
            // The java.awt.Color constants returned here are shared instances, while the other
            // basic cases create a new object on each call.
            case "black":  c=java.awt.Color.black;break;
            case "blue":   c=java.awt.Color.blue;break;
            case "fuchsia": c=new java.awt.Color(255,0,255);break;
            case "gray":   c=java.awt.Color.gray;break;
            case "green":  c=new java.awt.Color(0,128,0);break;
            case "lime":   c=new java.awt.Color(0,255,0);break;
            case "maroon": c=new java.awt.Color(128,0,0);break;
            case "navy":   c=new java.awt.Color(0,0,128);break;
            case "olive":  c=new java.awt.Color(128,128,0);break;
            case "purple": c=new java.awt.Color(128,0,128);break;
            case "red":    c=java.awt.Color.red;break;
            case "silver": c=new java.awt.Color(192,192,192);break;
            case "teal":   c=new java.awt.Color(0,128,128);break;
            case "white":  c=java.awt.Color.white;break;
            case "yellow": c=java.awt.Color.yellow;break;

            // The remaining names delegate to the matching constant, whose rgba string is parsed
            // again by parseRGBParen on every call, so each lookup builds a fresh java.awt.Color.
            // Changing a constant's channels therefore changes what its name resolves to here.
            case "pink": c=Pink.getAWTColor();break;
            case "atomictangerine": c=AtomicTangerine.getAWTColor();break;
            case "lightpink": c=LightPink.getAWTColor();break;
            case "hotpink": c=HotPink.getAWTColor();break;
            case "deeppink": c=DeepPink.getAWTColor();break;
            case "palevioletred": c=PaleVioletRed.getAWTColor();break;
            case "mediumvioletred": c=MediumVioletRed.getAWTColor();break;
            case "lightsalmon": c=LightSalmon.getAWTColor();break;
            case "salmon": c=Salmon.getAWTColor();break;
            case "darksalmon": c=DarkSalmon.getAWTColor();break;
            case "lightcoral": c=LightCoral.getAWTColor();break;
            case "indianred": c=IndianRed.getAWTColor();break;
            case "crimson": c=Crimson.getAWTColor();break;
            case "firebrick": c=FireBrick.getAWTColor();break;
            case "darkred": c=DarkRed.getAWTColor();break;
            case "orangered": c=OrangeRed.getAWTColor();break;
            case "tomato": c=Tomato.getAWTColor();break;
            case "coral": c=Coral.getAWTColor();break;
            case "darkorange": c=DarkOrange.getAWTColor();break;
            case "orange": c=Orange.getAWTColor();break;
            case "lightyellow": c=LightYellow.getAWTColor();break;
            case "lemonchiffon": c=LemonChiffon.getAWTColor();break;
            case "lightgoldenrodyellow":  c=LightGoldenrodYellow.getAWTColor();break;
            case "papayawhip": c=PapayaWhip.getAWTColor();break;
            case "moccasin": c=Moccasin.getAWTColor();break;
            case "peachpuff": c=PeachPuff.getAWTColor();break;
            case "palegoldenrod": c=PaleGoldenrod.getAWTColor();break;
            case "khaki": c=Khaki.getAWTColor();break;
            case "darkkhaki": c=DarkKhaki.getAWTColor();break;
            case "gold": c=Gold.getAWTColor();break;
            case "cornsilk": c=Cornsilk.getAWTColor();break;
            case "blanchedalmond": c=BlanchedAlmond.getAWTColor();break;
            case "bisque": c=Bisque.getAWTColor();break;
            case "navajowhite": c=NavajoWhite.getAWTColor();break;
            case "wheat": c=Wheat.getAWTColor();break;
            case "burlywood": c=BurlyWood.getAWTColor();break;
            case "tan": c=Tan.getAWTColor();break;
            case "rosybrown": c=RosyBrown.getAWTColor();break;
            case "sandybrown": c=SandyBrown.getAWTColor();break;
            case "goldenrod": c=Goldenrod.getAWTColor();break;
            case "darkgoldenrod": c=DarkGoldenrod.getAWTColor();break;
            case "peru": c=Peru.getAWTColor();break;
            case "chocolate": c=Chocolate.getAWTColor();break;
            case "saddlebrown": c=SaddleBrown.getAWTColor();break;
            case "sienna": c=Sienna.getAWTColor();break;
            case "brown": c=Brown.getAWTColor();break;
            case "darkolivegreen": c=DarkOliveGreen.getAWTColor();break;
            case "olivedrab": c=OliveDrab.getAWTColor();break;
            case "yellowgreen": c=YellowGreen.getAWTColor();break;
            case "limegreen": c=LimeGreen.getAWTColor();break;
            case "lawngreen": c=LawnGreen.getAWTColor();break;
            case "chartreuse": c=Chartreuse.getAWTColor();break;
            case "greenyellow": c=GreenYellow.getAWTColor();break;
            case "springgreen": c=SpringGreen.getAWTColor();break;
            case "mediumspringgreen": c=MediumSpringGreen.getAWTColor();break;
            case "lightgreen": c=LightGreen.getAWTColor();break;
            case "palegreen": c=PaleGreen.getAWTColor();break;
            case "darkseagreen": c=DarkSeaGreen.getAWTColor();break;
            case "mediumaquamarine": c=MediumAquamarine.getAWTColor();break;
            case "mediumseagreen": c=MediumSeaGreen.getAWTColor();break;
            case "seagreen": c=SeaGreen.getAWTColor();break;
            case "forestgreen": c=ForestGreen.getAWTColor();break;
            case "darkgreen": c=DarkGreen.getAWTColor();break;
            case "cyan": c=Cyan.getAWTColor();break;
            case "lightcyan": c=LightCyan.getAWTColor();break;
            case "paleturquoise": c=PaleTurquoise.getAWTColor();break;
            case "aquamarine": c=Aquamarine.getAWTColor();break;
            case "turquoise": c=Turquoise.getAWTColor();break;
            case "mediumturquoise": c=MediumTurquoise.getAWTColor();break;
            case "darkturquoise": c=DarkTurquoise.getAWTColor();break;
            case "lightseagreen": c=LightSeaGreen.getAWTColor();break;
            case "cadetblue": c=CadetBlue.getAWTColor();break;
            case "darkcyan": c=DarkCyan.getAWTColor();break;
            case "lightsteelblue": c=LightSteelBlue.getAWTColor();break;
            case "powderblue": c=PowderBlue.getAWTColor();break;
            case "lightblue": c=LightBlue.getAWTColor();break;
            case "skyblue": c=SkyBlue.getAWTColor();break;
            case "lightskyblue": c=LightSkyBlue.getAWTColor();break;
            case "deepskyblue": c=DeepSkyBlue.getAWTColor();break;
            case "dodgerblue": c=DodgerBlue.getAWTColor();break;
            case "cornflowerblue": c=CornflowerBlue.getAWTColor();break;
            case "steelblue": c=SteelBlue.getAWTColor();break;
            case "royalblue": c=RoyalBlue.getAWTColor();break;
            case "mediumblue": c=MediumBlue.getAWTColor();break;
            case "darkblue": c=DarkBlue.getAWTColor();break;
            case "midnightblue": c=MidnightBlue.getAWTColor();break;
            case "lavender": c=Lavender.getAWTColor();break;
            case "thistle": c=Thistle.getAWTColor();break;
            case "plum": c=Plum.getAWTColor();break;
            case "violet": c=Violet.getAWTColor();break;
            case "orchid": c=Orchid.getAWTColor();break;
            case "magenta": c=Magenta.getAWTColor();break;
            case "mediumorchid": c=MediumOrchid.getAWTColor();break;
            case "mediumpurple": c=MediumPurple.getAWTColor();break;
            case "blueviolet": c=BlueViolet.getAWTColor();break;
            case "darkviolet": c=DarkViolet.getAWTColor();break;
            case "darkorchid": c=DarkOrchid.getAWTColor();break;
            case "darkmagenta": c=DarkMagenta.getAWTColor();break;
            case "indigo": c=Indigo.getAWTColor();break;
            case "darkslateblue": c=DarkSlateBlue.getAWTColor();break;
            case "slateblue": c=SlateBlue.getAWTColor();break;
            case "mediumslateblue": c=MediumSlateBlue.getAWTColor();break;
            case "snow": c=Snow.getAWTColor();break;
            case "honeydew": c=Honeydew.getAWTColor();break;
            case "mintcream": c=MintCream.getAWTColor();break;
            case "azure": c=Azure.getAWTColor();break;
            case "aliceblue": c=AliceBlue.getAWTColor();break;
            case "ghostwhite": c=GhostWhite.getAWTColor();break;
            case "whitesmoke": c=WhiteSmoke.getAWTColor();break;
            case "seashell": c=Seashell.getAWTColor();break;
            case "beige": c=Beige.getAWTColor();break;
            case "oldlace": c= OldLace.getAWTColor();break;
            case "floralwhite": c=FloralWhite.getAWTColor();break;
            case "ivory": c=Ivory.getAWTColor();break;
            case "antiquewhite":c=AntiqueWhite.getAWTColor();break;
            case "linen": c=Linen.getAWTColor();break;
            case "lavenderblush": c=LavenderBlush.getAWTColor();break;
            case "mistyrose": c=MistyRose.getAWTColor();break;
            case "gainsboro": c=Gainsboro.getAWTColor();break;
            case "lightgray": c=LightGray.getAWTColor();break;
            case "darkgray": c=DarkGray.getAWTColor();break;
            case "dimgray": c=DimGray.getAWTColor();break;
            case "lightslategray": c=LightSlateGray.getAWTColor();break;
            case "slategray": c=SlateGray.getAWTColor();break;
            case "darkslategray": c=DarkSlateGray.getAWTColor();break;
        }

        // A null here reaches the caller of getAWTColor unchanged, so callers must handle names
        // that have no case.
        return c;
    }
}
