package app.game;

import game.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This class is used to display the rules.
 * The menu just gives the current page for display in its <code> paint() </code>
 * method.
 */
public class RulesScreen extends BaseCanvas implements KeyHandler {
    private Image[] images;
    /**
     * Pages run 0 to 2. Page n draws rule image n + 1.
     */
    private short index = 0;
    private BaseCanvas previous;

    public RulesScreen(MIDlet midlet, BaseCanvas previous) {
        super(null, midlet);
        images = Resources.loadRuleImages();
        setImage(images[0]);
        this.previous = previous;
    }

    /**
     * Display the next page. Return to the previous menu if on the last page.
     */
    public void keyRight() {
        // Right on the last page leaves, as left does on the first.
        if (index == 2)
            switchTo(previous);
        else {
            index++;
            repaintNow();
        }
    }

    /**
     * Display the previous page. Return to the previous menu if on the first
     * page.
     */
    public void keyLeft() {
        if (index == 0)
            switchTo(previous);
        else {
            index--;
            repaintNow();
        }
    }

    /**
     * Triggered by the keyboard, will trigger keyRight().
     */
    public void keyDown() {
        keyRight();
    }

    /**
     * Triggered by the keyboard, will trigger keyLeft().
     */
    public void keyUp() {
        keyLeft();
    }

    public void keyFire() {
        switchTo(previous);
    }

    public void show() {
        // Only a fresh show resets to the first page. A repeated show keeps the current page.
        if (!isActive()) {
            super.show();
            index = 0;
            repaintNow();
        }
    }

    /**
     * Paints the Rules page.
     * 
     * @param g
     *            the graphics on which to draw it.
     */
    public void drawContent(Graphics g, Image i) {
        super.drawContent(g, i);
        // Pages past the first text are loaded on first use and cached in the images array.
        g.drawImage(Resources.getRuleImage(index + 1, images),
                Resources.offsetX + Resources.posRulesText.x,
                Resources.offsetY + Resources.posRulesText.y, Graphics.TOP | Graphics.LEFT);
    }
}
