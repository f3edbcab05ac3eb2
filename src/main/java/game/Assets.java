/*
 * Holds the game's shared settings and screen coordinates as static fields, and loads PNG images
 * from the /res/frames/ and /res/cards/ resource folders. Every loader goes through loadImage,
 * which appends the extension and yields null when loading fails, so a slot in a returned array
 * can be null. Several loaders fill only part of the array they return, and leave the other slots
 * for the caller or for lazy loading through loadRuleText. The card back is loaded once, in the
 * static initializer, when the class is first used.
 */
package game;

import javax.microedition.lcdui.Image;

public class Assets {
    /**
     * MenuScreen reads this flag: when false its marker blinks on a timer, and when true each
     * cursor move repaints at once.
     */
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = false;
    public static long frameDelay = 100;
    /**
     * Back side of card image.
     */
    public static Image cardBack;
    /**
     * Start point for drawing.
     */
    public static int originX = 0;
    public static int originY = 0;
    /**
     * MenuScreen draws its marker at this x, and this y is the row of the first menu entry.
     */
    public static Point markerPos = new Point(7, 20);
    /**
     * Table values for correct position of animated marker.
     */
    public static int[] markerRows = {
            20, 40, 60, 80, 100};
    /**
     * TableRenderer reads only x here, as part of the trick spacing (cardSpacing - x) / (cards -
     * 1).
     */
    public static Point handPos = new Point(23, 32);
    public static Point trumpPos = new Point(32, 118);
    public static Point botHandPos = new Point(5, 0);
    public static Point scorePos = new Point(5, 74);
    public static Point talonPos = new Point(37, 114);
    public static Point discardPos = new Point(79, 114);
    /**
     * Top-left corner of the first trick that TableRenderer draws.
     */
    public static Point tablePos = new Point(5, 22);
    /**
     * Downward shift of a trick's second card below its first card.
     */
    public static int cardOffsetY = 13;
    public static int cardSpacing = 80;
    /**
     * TableRenderer draws the last card of the deck here.
     */
    public static Point trumpCardPos = new Point(95, 24);
    /**
     * TableRenderer draws a card back here while more than one card remains.
     */
    public static Point deckBackPos = new Point(90, 42);
    public static Point deckPos = new Point(0, 104);
    /**
     * Copied once at class load, so it is (90, 45). Later changes to deckBackPos do not move it.
     */
    public static Point stackPos = new Point(deckBackPos.x, deckBackPos.y + 3);
    public static int[] optionRows = {34, 80, 94};
    public static Point sortIconPos = new Point(19, 78);
    public static Point groupIconPos = new Point(19, 92);
    public static Point soundIconPos = new Point(59, 29);
    public static Point bottomPos = new Point(8, 26);
    /**
     * Resource names are built as folder + name + this extension, so the card back resolves to
     * /res/cards/back.png.
     */
    private static String imageExtension = ".png";
    private static String framePath = "/res/frames/";
    private static String cardPath = "/res/cards/";

    static {
        // Runs when the class is first used; cardBack stays null if the resource cannot be loaded.
        cardBack = loadImage(cardPath + "back");
    }

    /**
     * Returns null instead of throwing when the resource is missing or unreadable, and prints the
     * stack trace.
     */
    private static Image loadImage(String name) {
        Image image = null;
        try {
            image = Image.createImage(name + imageExtension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static Image[] loadSplashImages() {
        Image[] splashes = new Image[4]; // 2 splash images, menu background and options background
        splashes[0] = loadImage(framePath + "splash_screen1");
        splashes[1] = loadImage(framePath + "splash_screen");
        splashes[2] = loadImage(framePath + "main/menu");
        splashes[3] = loadImage(framePath + "option/bgr_options");
        return splashes;
    }

    public static Image loadFieldImage() {
        return loadImage(framePath + "field_screen");
    }

    public static Image[] loadMarkerImages() {
        // Slot 2 is left empty; MenuScreen puts its own marker image there.
        Image[] sprites = new Image[3];
        String pathname = framePath + "main/";
        sprites[0] = loadImage(pathname + "marker01");
        sprites[1] = loadImage(pathname + "marker02");
        return sprites;
    }

    public static Image[] loadAboutImages() {
        Image[] sprites = new Image[2];
        sprites[0] = loadImage(framePath + "bgr_about");
        sprites[1] = loadImage(framePath + "splash_screen_king");
        return sprites;
    }

    public static Image[] loadRuleImages() {
        Image[] sprites = new Image[5]; // other item used for text lines
        String pathname = framePath + "rule/";
        // Slots 2 to 4 stay null until loadRuleText fills them on demand.
        sprites[0] = loadImage(pathname + "bgr_rules");
        sprites[1] = loadImage(pathname + "txt_01");
        return sprites;
    }

    /**
     * Loads a rule text image only on first request and stores it in the caller's cache, so pos
     * must be an index of that array. For example, pos 3 loads /res/frames/rule/txt_03.png into
     * cache[3].
     */
    public static Image loadRuleText(int pos, Image[] cache) {
        Image text = cache[pos];
        if (text == null) {
            text = loadImage(framePath + "rule/txt_" + "0" + pos);
            cache[pos] = text;
        }
        return text;
    }

    /**
     * Options images.
     */
    public static Image[] loadOptionImages() {
        Image[] sprites = new Image[6];
        String pathname = framePath + "option/";
        sprites[0] = loadImage(pathname + "c_off");
        sprites[1] = loadImage(pathname + "c_on");
        sprites[2] = loadImage(pathname + "m_off");
        sprites[3] = loadImage(pathname + "m_on");
        sprites[4] = loadImage(pathname + "s_off");
        sprites[5] = loadImage(pathname + "s_on");
        return sprites;
    }

    /**
     * Table images.
     */
    public static Image[] loadTableImages() {
        // TableRenderer draws slots 0 to 2 as the deck stack and slot 3 as the card back.
        Image[] sprites = new Image[5];
        sprites[0] = loadImage(framePath + "sh1");
        sprites[1] = loadImage(framePath + "sh2");
        sprites[2] = loadImage(framePath + "sh3");
        sprites[3] = loadImage(cardPath + "back2");
        return sprites;
    }

    /**
     * Button images.
     */
    public static Image[] loadButtonImages() {
        // Even slots hold the plain image, and each following odd slot holds its _a variant.
        Image[] sprites = new Image[8];
        sprites[0] = loadImage(framePath + "beru");
        sprites[1] = loadImage(framePath + "beru_a");
        sprites[2] = loadImage(framePath + "exit");
        sprites[3] = loadImage(framePath + "exit_a");
        sprites[4] = loadImage(framePath + "otboy");
        sprites[5] = loadImage(framePath + "otboy_a");
        sprites[6] = loadImage(framePath + "zabor");
        sprites[7] = loadImage(framePath + "zabor_a");
        return sprites;
    }

    /**
     * Beer images.
     */
    public static Image loadBeerImage(int pos) {
        // pos becomes the file name, so pos 2 loads /res/frames/beer/2.png.
        return loadImage(framePath + "beer/" + pos);
    }

    /**
     * Load card image.
     */
    public static Image loadCardImage(int suit, int rank) {
        // The name is built from a suit letter and a rank suffix; for example, suit 3 and rank 8
        // give /res/cards/h_ace.png. A suit outside 0..3 or a rank outside 0..8 adds nothing to
        // the name.
        String name = cardPath;
        switch (suit) {
            case 0:
                name = name + 'p';
                break;
            case 1:
                name = name + 'k';
                break;
            case 2:
                name = name + 'b';
                break;
            case 3:
                name = name + 'h';
                break;
        }
        switch (rank) {
            case 0:
                name = name + "_6";
                break;
            case 1:
                name = name + "_7";
                break;
            case 2:
                name = name + "_8";
                break;
            case 3:
                name = name + "_9";
                break;
            case 4:
                name = name + "_10";
                break;
            case 5:
                name = name + "_valt";
                break;
            case 6:
                name = name + "_dama";
                break;
            case 7:
                name = name + "_king";
                break;
            case 8:
                name = name + "_ace";
                break;
        }
        return loadImage(name);
    }
}
