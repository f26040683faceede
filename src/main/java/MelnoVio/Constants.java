/*
 * Gathers values shared by the screens: the canvas size, key codes, item names, text for character
 * input, link strings and the app identifiers. Canvas width and height are plain statics that
 * screens copy in their field initialisers, so they must be set before those screens are built.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;

public class Constants {

    /**
     * Not final; these stay 0 until assigned, and screens built before that copy 0.
     */
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;

    /**
     * Negative codes are the navigation and soft-key values the screens' handleKey methods switch
     * on; the positive ones below are character codes.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    // Extra Keys for manage small letters
    public static final int ZERO_KEY = 48;// For Character 0
    public static final int ONE_KEY = 49;// For Character 1
    public static final int TWO_KEY = 50;// For Character 2
    public static final int THREE_KEY = 51;// For Character 3
    public static final int FOUR_KEY = 52;// For Character 4
    public static final int FIVE_KEY = 53;// For Character 5
    public static final int SIX_KEY = 54;// For Character 6
    public static final int SEVEN_KEY = 55;// For Character 7
    public static final int EIGHT_KEY = 56;// For Character 8
    public static final int NINE_KEY = 57;// For Character 9
    public static final int ASTERIC_KEY = 42;// For Character *
    public static final int HASH_KEY = 35;// For Character #
    public static final int CLEAR_KEY = -8;//For Character Clear
    //Names Of different Items.
    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    // variable for Quiz
    public static final String QuizQuesNo = "Ques no: ";
 
    //URL  
    public static final String CompanyURL = "www.studio.example";
    public static final String URL = "https://www.studio.example";
    //Array for small letter
    public static final int[] CHARACTER_POSITION_ARRAY = {
        0,
        2,
        32,
        36,
        40,
        44,
        48,
        52,
        57,
        61,
        66,
        69,
        74,
        76};
    /**
     * Index 0 is a space and index 1 is "0"; the digits 1 to 9 each appear after their letter
     * groups.
     */
    public static final String SMALL_LATTER =
            "" + " " + "0" + "_" + "$" + "(" + ")" + "\"" + "'" + "/" + "&" + "*" + "@"
            + "." + "?" + "#" + "-" + "," + ":" + ";" + "%" + "=" + "+" + "<" + ">"
            + "[" + "]" + "^" + "`" + "{" + "!" + "}" + "1" + "a" + "b" + "c" + "2"
            + "d" + "e" + "f" + "3" + "g" + "h" + "i" + "4" + "j" + "k" + "l" + "5"
            + "m" + "n" + "o" + "6" + "p" + "q" + "r" + "s" + "7" + "t" + "u" + "v"
            + "8" + "w" + "x" + "y" + "z" + "9";
    //HyperLInk
    public static final String HyperLink = "http://www.studio.example/privacy-policy.html";
    /**
     * Static finals are copied once, when Constants is first initialised, so later changes to
     * ApplicationMidlet.appStore or appId do not reach AppStore or MLID.
     */
    public static final String AppStore = ApplicationMidlet.appStore;
    public static final String MLID = ApplicationMidlet.appId;
    //Function to get String Width.

    public static int getStringWidth(String string) {
        // Measures with the default font, which may differ in width from the small monospace font
        // the screens draw with.
        Font font = Font.getDefaultFont();
        return font.stringWidth(string);
    }
}
