/*
 * Holds shared static settings and layout positions, and builds classpath image paths from a
 * folder, a name and the ".png" extension. Each load goes through loadImage, which prints any
 * failure and returns null, so callers get null images or null array entries instead of an
 * exception. Positions are in field coordinates; screens either add offsetX and offsetY or
 * translate by them. Each loader fills a fresh array per call, and getRuleImage fills the rule
 * array lazily.
 */
package app.game;

import game.Point;

import javax.microedition.lcdui.Image;

/**
 * A container for all the resources needed in the game.
 * <p>
 * Also contains configuration parameters and methods to load resources.
 * 
 */
public class Resources {
    /**
     * When false, OptionsScreen blinks its cursor on a timer and leaves cursor repaints to that
     * timer.
     */
    public static boolean soundOn = true;
    /**
     * In demo mode, GameScreen exits the application after one round and shows a notice image
     * first.
     */
    public static boolean demoMode = false;
    public static long frameDelay = 100L;
    public static Image backImage;
    public static int offsetX = 0; //display offsets
    public static int offsetY = 0;
    public static int cardHeight = 80;
    private static String extension = ".png";
    private static String framesPath = "/res/frames/";
    private static String cardsPath = "/res/cards/";

    static {
        // Runs once, when the class is first initialized; if the load fails, backImage stays null.
        backImage = loadImage(cardsPath + "back");
    }

    private static Image loadImage(String path) {
        try {
            // For example, framesPath plus "field_screen" becomes "/res/frames/field_screen.png".
            return Image.createImage(path + extension);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static Image[] loadSplashImages() {
        Image images[] = new Image[4];
        images[0] = loadImage(framesPath + "splash_screen1");
        images[1] = loadImage(framesPath + "splash_screen");
        images[2] = loadImage(framesPath + "main/menu");
        images[3] = loadImage(framesPath + "option/bgr_options");
        return images;
    }

    public static Image loadFieldImage() {
        return loadImage(framesPath + "field_screen");
    }

    public static Image[] loadMarkerImages() {
        Image images[] = new Image[3];
        String path = framesPath + "main/";
        images[0] = loadImage(path + "marker01");
        images[1] = loadImage(path + "marker02");
        return images;
    }

    public static Image[] loadAboutImages() {
        Image images[] = new Image[2];
        images[0] = loadImage(framesPath + "bgr_about");
        images[1] = loadImage(framesPath + "splash_screen_king");
        return images;
    }

    public static Image[] loadRuleImages() {
        // Only the background and the first text page are loaded here; the other slots stay null
        // until getRuleImage fills them.
        Image images[] = new Image[5];
        String path = framesPath + "rule/";
        images[0] = loadImage(path + "bgr_rules");
        images[1] = loadImage(path + "txt_01");
        return images;
    }

    public static Image getRuleImage(int i, Image images[]) {
        Image image = images[i];
        // A null slot triggers a load and the result is cached; if the load fails the slot stays
        // null, so it is tried again on the next call. For i = 3 the path is
        // "/res/frames/rule/txt_03.png", and i must be below the array length.
        if (image == null) {
            image = loadImage(framesPath + "rule/txt_0" + i);
            images[i] = image;
        }
        return image;
    }

    public static Image[] loadOptionImages() {
        Image images[] = new Image[6];
        String path = framesPath + "option/";
        images[0] = loadImage(path + "c_off");
        images[1] = loadImage(path + "c_on");
        images[2] = loadImage(path + "m_off");
        images[3] = loadImage(path + "m_on");
        images[4] = loadImage(path + "s_off");
        images[5] = loadImage(path + "s_on");
        return images;
    }

    public static Image[] loadTableImages() {
        Image images[] = new Image[5];
        images[0] = loadImage(framesPath + "sh1");
        images[1] = loadImage(framesPath + "sh2");
        images[2] = loadImage(framesPath + "sh3");
        images[3] = loadImage(cardsPath + "back2");
        return images;
    }

    /**
     * Stored as pairs: each even index is a plain image and the next odd index its highlighted
     * form, which is how CardPicker.render picks them.
     */
    public static Image[] loadButtonImages() {
        Image images[] = new Image[8];
        images[0] = loadImage(framesPath + "beru");
        images[1] = loadImage(framesPath + "beru_a");
        images[2] = loadImage(framesPath + "exit");
        images[3] = loadImage(framesPath + "exit_a");
        images[4] = loadImage(framesPath + "otboy");
        images[5] = loadImage(framesPath + "otboy_a");
        images[6] = loadImage(framesPath + "zabor");
        images[7] = loadImage(framesPath + "zabor_a");
        return images;
    }

    /**
     * The index becomes the file name directly; for example, 2 gives "/res/frames/beer/2.png".
     */
    public static Image loadBeerImage(int i) {
        return loadImage(framesPath + "beer/" + i);
    }

    public static Image loadPepelImage(int i) {
        return loadImage(framesPath + "pepel/" + i);
    }

    /**
     * Loads and returns an image of the requested card.
     * 
     * @param suit Suit (0-3).
     * @param rank Rank (0-8).
     * @return a Image of the requested card.
     */
    public static Image loadCardImage(int suit, int rank) {
        // The path is built from the folder, a one-letter suit prefix, then an underscore and a
        // rank name; suit 2 with rank 4 gives "/res/cards/b_10", loaded as b_10.png. A suit or
        // rank outside the listed cases adds nothing to the path for that part.
        String path = cardsPath;
        switch (suit) {
        case 0:
            path = path + "p";
            break;

        case 1:
            path = path + "k";
            break;

        case 2:
            path = path + "b";
            break;

        case 3:
            path = path + "h";
            break;
        }
        switch (rank) {
        case 0:
            path = path + "_6";
            break;

        case 1:
            path = path + "_7";
            break;

        case 2:
            path = path + "_8";
            break;

        case 3:
            path = path + "_9";
            break;

        case 4:
            path = path + "_10";
            break;

        case 5:
            path = path + "_valt";
            break;

        case 6:
            path = path + "_dama";
            break;

        case 7:
            path = path + "_king";
            break;

        case 8:
            path = path + "_ace";
            break;
        }
        return loadImage(path);
    }

    public static int pileOffsets[] = { 21, 51, 76, 104, 130 };
    public static Point posTrick = new Point(23, 32);
    public static Point posDeck = new Point(32, 118);
    /**
     * OptionsScreen uses only x here, as the cursor column, and takes y from rowOffsets.
     */
    public static Point posHand = new Point(7, 21);
    public static Point posMarkerA = new Point(5, 3);
    /**
     * CardPicker draws the hand at this y and lifts the selected card 8 pixels above it.
     */
    public static Point posPlayerHand = new Point(5, 97);
    /**
     * CardPicker draws its two action buttons at posFirstButton and posSecondButton.
     */
    public static Point posFirstButton = new Point(27, 130);
    public static Point posSecondButton = new Point(67, 130);
    public static Point posScore = new Point(5, 42);
    public static int cardSpacing = 14;
    public static Point posBidA = new Point(95, 43);
    public static Point posBidB = new Point(90, 61);
    /**
     * MascotScreen draws its beer images at posBeer and its mascot images at posPepel.
     */
    public static Point posBeer = new Point(102, 126);
    public static Point posInfo = new Point(90, 64);
    public static Point posPepel = new Point(0, 122);
    /**
     * Vertical positions of the three options rows, indexed by OptionsScreen.selected: 0 sound, 1
     * sort by value, 2 group by kind.
     */
    public static int rowOffsets[] = { 55, 108, 121 };
    public static Point posSortIcon = new Point(17, 106);
    public static Point posGroupIcon = new Point(17, 119);
    public static Point posSoundIcon = new Point(61, 49);
    public static Point posRulesText = new Point(6, 40);
    public static Point posStatA = new Point(33, 153);
    public static Point posStatB = new Point(61, 153);
    public static Point posStatC = new Point(95, 153);
}
