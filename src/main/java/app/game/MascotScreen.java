package app.game;

import game.*;

import javax.microedition.lcdui.Graphics;

/**
 * This class displays the mascot of the game.
 * Over time the mascot image changes and beers appear on the table.
 */
public class MascotScreen extends Component {

    /**
     * Static, so the beer level carries over between activations and between games.
     */
    private static int beerLevel = 0;
    private long pepelTime = System.currentTimeMillis();
    private boolean active = false;
    private Host host;
    private long beerTimer = System.currentTimeMillis();
    /**
     * Static for the same reason. Starts at -1 so the fourth activation is the first one to reach
     * the beer stages.
     */
    private static int stage = -1;
    private static MascotScreen instance;

    private MascotScreen() {
        super(null, 0, 0);
    }

    /**
     * Activates the Pepel mascot, starts animations and increments the
     * <code> stage </code> variable.
     */
    public void activate() {
        active = true;
        pepelTime = System.currentTimeMillis();
        // The old value is compared before the increment and the new value after it. Only an old
        // stage of 2 or 3 jumps to 6, so -1, 0, 1, 2 jumps on the fourth call. From 6 upward each
        // call simply adds one.
        if (stage++ < 4 && stage > 2) {
            stage = 6;
            beerTimer = System.currentTimeMillis();
        }
    }

    /**
     * Draws the mascot. Also draws the animation for beers appearing.
     * 
     * @param g
     *            the graphics to draw on.
     */
    public void render(Graphics g) {
        if (beerLevel > 0) {
            g.drawImage(Resources.loadPepelImage(beerLevel),
                    Resources.posPepel.x, Resources.posPepel.y, Graphics.TOP | Graphics.LEFT);

        }
        // Every 50 seconds the mascot image advances through levels 1 to 6, then back to 0, which
        // draws nothing.
        if (System.currentTimeMillis() - pepelTime > 50000L) {
            if (++beerLevel > 6)
                beerLevel = 0;
            pepelTime = System.currentTimeMillis();
        }

        if (stage > 5) {
            g.drawImage(Resources.loadBeerImage(stage - 5),
                    Resources.posBeer.x, Resources.posBeer.y, Graphics.TOP | Graphics.LEFT);
        }

        // Every 180 seconds the beer stage advances from 6 to 8, then drops to 5. Stage 5 draws no
        // beer for one period before 6 shows again.
        if (stage > 4 && System.currentTimeMillis() - beerTimer > 180000L) {
            stage++;
            beerTimer = System.currentTimeMillis();
            if (stage > 8)
                stage = 5;
        }
    }

    /**
     * Turns off animation and removes references.
     */
    public void release() {
        super.release();
        active = false;
        host = null;
    }

    /**
     * Returns the shared instance and sets the screen it belongs to.
     */
    public static MascotScreen getInstance(Host host) {
        if (instance == null)
            instance = new MascotScreen();
        instance.host = host;
        return instance;
    }

    public boolean isActive() {
        return active;
    }
}
