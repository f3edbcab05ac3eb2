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
    public static boolean soundOn = true;
    public static boolean demoMode = false;
    public static long frameDelay = 100L;
    public static Image backImage;
    /**
     * Added to every on-screen position. The pos* points below are relative to this offset.
     */
    public static int offsetX = 0; //display offsets
    public static int offsetY = 0;
    public static int cardHeight = 80;
    private static String extension = ".png";
    private static String framesPath = "/res/frames/";
    private static String cardsPath = "/res/cards/";

    static {
        // Loaded once when the class initialises, before any other method here runs.
        backImage = loadImage(new StringBuffer().append(cardsPath)
                .append("back").toString());
    }

    /**
     * Appends ".png" to the path. Any failure is printed and yields null, so callers can receive
     * null images or null array slots.
     */
    private static Image loadImage(String s) {
        try {
            return Image.createImage((new StringBuffer()).append(s)
                    .append(extension).toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static Image[] loadSplashImages() {
        Image aimage[] = new Image[4];
        aimage[0] = loadImage((new StringBuffer()).append(framesPath)
                .append("splash_screen1").toString());
        aimage[1] = loadImage((new StringBuffer()).append(framesPath)
                .append("splash_screen").toString());
        aimage[2] = loadImage((new StringBuffer()).append(framesPath)
                .append("main/menu").toString());
        aimage[3] = loadImage((new StringBuffer()).append(framesPath)
                .append("option/bgr_options").toString());
        return aimage;
    }

    public static Image loadFieldImage() {
        return loadImage((new StringBuffer()).append(framesPath)
                .append("field_screen").toString());
    }

    public static Image[] loadMarkerImages() {
        Image aimage[] = new Image[3];
        String s = (new StringBuffer()).append(framesPath).append("main/")
                .toString();
        aimage[0] = loadImage((new StringBuffer()).append(s)
                .append("marker01").toString());
        aimage[1] = loadImage((new StringBuffer()).append(s)
                .append("marker02").toString());
        return aimage;
    }

    public static Image[] loadAboutImages() {
        Image aimage[] = new Image[2];
        aimage[0] = loadImage((new StringBuffer()).append(framesPath)
                .append("bgr_about").toString());
        aimage[1] = loadImage((new StringBuffer()).append(framesPath)
                .append("splash_screen_king").toString());
        return aimage;
    }

    /**
     * Only the background and the first text page are loaded here. getRuleImage fills later slots
     * on demand.
     */
    public static Image[] loadRuleImages() {
        Image aimage[] = new Image[5];
        String s = (new StringBuffer()).append(framesPath).append("rule/")
                .toString();
        aimage[0] = loadImage((new StringBuffer()).append(s)
                .append("bgr_rules").toString());
        aimage[1] = loadImage((new StringBuffer()).append(s)
                .append("txt_01").toString());
        return aimage;
    }

    /**
     * Caches the loaded image back into the array, so i must be below its length of 5. For
     * example, i = 3 gives "/res/frames/rule/txt_03.png". Each call with the same i then returns
     * the cached image.
     */
    public static Image getRuleImage(int i, Image aimage[]) {
        Image image = aimage[i];
        if (image == null) {
            image = loadImage((new StringBuffer()).append(framesPath)
                    .append("rule/txt_0").append(i).toString());
            aimage[i] = image;
        }
        return image;
    }

    public static Image[] loadOptionImages() {
        Image aimage[] = new Image[6];
        String s = (new StringBuffer()).append(framesPath).append("option/")
                .toString();
        aimage[0] = loadImage((new StringBuffer()).append(s).append("c_off")
                .toString());
        aimage[1] = loadImage((new StringBuffer()).append(s).append("c_on")
                .toString());
        aimage[2] = loadImage((new StringBuffer()).append(s).append("m_off")
                .toString());
        aimage[3] = loadImage((new StringBuffer()).append(s).append("m_on")
                .toString());
        aimage[4] = loadImage((new StringBuffer()).append(s).append("s_off")
                .toString());
        aimage[5] = loadImage((new StringBuffer()).append(s).append("s_on")
                .toString());
        return aimage;
    }

    public static Image[] loadTableImages() {
        Image aimage[] = new Image[5];
        aimage[0] = loadImage((new StringBuffer()).append(framesPath)
                .append("sh1").toString());
        aimage[1] = loadImage((new StringBuffer()).append(framesPath)
                .append("sh2").toString());
        aimage[2] = loadImage((new StringBuffer()).append(framesPath)
                .append("sh3").toString());
        aimage[3] = loadImage((new StringBuffer()).append(cardsPath)
                .append("back2").toString());
        return aimage;
    }

    /**
     * Even slots hold a plain button image and the next odd slot its "_a" variant. CardPicker
     * picks these by index, so the order must stay.
     */
    public static Image[] loadButtonImages() {
        Image aimage[] = new Image[8];
        aimage[0] = loadImage((new StringBuffer()).append(framesPath)
                .append("beru").toString());
        aimage[1] = loadImage((new StringBuffer()).append(framesPath)
                .append("beru_a").toString());
        aimage[2] = loadImage((new StringBuffer()).append(framesPath)
                .append("exit").toString());
        aimage[3] = loadImage((new StringBuffer()).append(framesPath)
                .append("exit_a").toString());
        aimage[4] = loadImage((new StringBuffer()).append(framesPath)
                .append("otboy").toString());
        aimage[5] = loadImage((new StringBuffer()).append(framesPath)
                .append("otboy_a").toString());
        aimage[6] = loadImage((new StringBuffer()).append(framesPath)
                .append("zabor").toString());
        aimage[7] = loadImage((new StringBuffer()).append(framesPath)
                .append("zabor_a").toString());
        return aimage;
    }

    /**
     * For example, i = 2 gives "/res/frames/beer/2.png". The file is decoded again on every call,
     * and MascotScreen calls this on each paint.
     */
    public static Image loadBeerImage(int i) {
        return loadImage((new StringBuffer()).append(framesPath)
                .append("beer/").append(i).toString());
    }

    /**
     * For example, i = 4 gives "/res/frames/pepel/4.png". Like loadBeerImage, nothing is cached.
     */
    public static Image loadPepelImage(int i) {
        return loadImage((new StringBuffer()).append(framesPath)
                .append("pepel/").append(i).toString());
    }

    /**
     * Loads and returns an image of the requested card.
     * 
     * @param suit Suit (0-3).
     * @param rank Rank (0-8).
     * @return a Image of the requested card.
     */
    public static Image loadCardImage(int suit, int rank) {
        // For example, suit 3 and rank 8 give "/res/cards/h_ace.png". A suit or rank outside its
        // range adds nothing to the path for that part.
        String s = cardsPath;
        switch (suit) {
        case 0:
            s = (new StringBuffer()).append(s).append("p").toString();
            break;

        case 1:
            s = (new StringBuffer()).append(s).append("k").toString();
            break;

        case 2:
            s = (new StringBuffer()).append(s).append("b").toString();
            break;

        case 3:
            s = (new StringBuffer()).append(s).append("h").toString();
            break;
        }
        switch (rank) {
        case 0:
            s = (new StringBuffer()).append(s).append("_6").toString();
            break;

        case 1:
            s = (new StringBuffer()).append(s).append("_7").toString();
            break;

        case 2:
            s = (new StringBuffer()).append(s).append("_8").toString();
            break;

        case 3:
            s = (new StringBuffer()).append(s).append("_9").toString();
            break;

        case 4:
            s = (new StringBuffer()).append(s).append("_10").toString();
            break;

        case 5:
            s = (new StringBuffer()).append(s).append("_valt").toString();
            break;

        case 6:
            s = (new StringBuffer()).append(s).append("_dama").toString();
            break;

        case 7:
            s = (new StringBuffer()).append(s).append("_king").toString();
            break;

        case 8:
            s = (new StringBuffer()).append(s).append("_ace").toString();
            break;
        }
        return loadImage(s);
    }

    /**
     * Pixel values, all relative to offsetX and offsetY.
     */
    public static int pileOffsets[] = { 21, 51, 76, 104, 130 };
    public static Point posTrick = new Point(23, 32);
    public static Point posDeck = new Point(32, 118);
    public static Point posHand = new Point(7, 21);
    public static Point posMarkerA = new Point(5, 3);
    public static Point posPlayerHand = new Point(5, 97);
    public static Point posFirstButton = new Point(27, 130);
    public static Point posSecondButton = new Point(67, 130);
    public static Point posScore = new Point(5, 42);
    public static int cardSpacing = 14;
    public static Point posBidA = new Point(95, 43);
    public static Point posBidB = new Point(90, 61);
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
