/*
 * Shows three option rows (sound, sort by value, group by kind). Up and down move a hand cursor
 * between the rows, and fire flips the matching SoundManager flag. drawContent redraws only small
 * clipped regions where it can: the old cursor area, the sound icon after a sound toggle, and the
 * new cursor. When Resources.soundOn is false, a timer flips blinkOn every half second so the
 * cursor alternates between two images, and hide stops that timer. Settings are saved whenever the
 * screen switches away.
 */
package app.game;

import game.*;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This class displays the options menu.
 */
public class OptionsScreen extends BaseCanvas implements KeyHandler {
    private Timer timer;
    private TimerTask blinkTask;
    private Image[] images;
    /**
     * Row index from 0 to 2, used to look up cursorY in Resources.rowOffsets.
     */
    private short selected;
    private MenuScreen parent;
    private int cursorY;
    /**
     * Row where the cursor was last drawn, so the next partial repaint can clip to that spot and
     * erase it.
     */
    private int lastCursorY;
    private boolean blinkOn;
    private boolean dirty;

    public OptionsScreen(MIDlet midlet, MenuScreen parent) {
        super(parent.images[2], midlet);
        selected = 0;
        cursorY = Resources.rowOffsets[0];
        lastCursorY = Resources.rowOffsets[0];
        blinkOn = true;
        dirty = true;
        images = Resources.loadOptionImages();
        this.parent = parent;
    }

    /**
     * Paints the options screen including the selection cursor.
     */
    public void drawContent(Graphics g, Image i) {
        Image hand = parent.images[1];
        // With soundOn set, the cursor always uses parent.images[1]; otherwise blinkOn switches it
        // between that image and parent.images[0].
        if (blinkOn && !Resources.soundOn)
            hand = parent.images[0];
        // Clipping to the previous cursor rectangle limits the background redraw to erasing the
        // old cursor.
        if (!needsRepaint)
            g.setClip(Resources.offsetX + Resources.posHand.x, Resources.offsetY
                    + lastCursorY, hand.getWidth(), hand.getHeight());
        super.drawContent(g, i);
        Image icon = images[1];
        if (SoundManager.sortByValue)
            icon = images[0];
        g.drawImage(icon, Resources.offsetX + Resources.posSortIcon.x,
                Resources.offsetY + Resources.posSortIcon.y, Graphics.TOP | Graphics.LEFT);
        icon = images[2];
        if (SoundManager.groupByKind)
            icon = images[3];
        g.drawImage(icon, Resources.offsetX + Resources.posGroupIcon.x,
                Resources.offsetY + Resources.posGroupIcon.y, Graphics.TOP | Graphics.LEFT);

        // setClip replaces the clip, so after a sound toggle this repaint covers the sound icon
        // instead of the old cursor.
        if (dirty)
            g.setClip(Resources.offsetX + Resources.posSoundIcon.x, Resources.offsetY
                    + Resources.posSoundIcon.y, images[4].getWidth(), images[4].getHeight());
        icon = images[4];
        if (SoundManager.getEnabled())
            icon = images[5];
        g.drawImage(icon, Resources.offsetX + Resources.posSoundIcon.x,
                Resources.offsetY + Resources.posSoundIcon.y, Graphics.TOP | Graphics.LEFT);

        // The last clip covers only the new cursor position, so the hand is drawn without touching
        // the rest of the screen.
        g.setClip(Resources.offsetX + Resources.posHand.x, Resources.offsetY + cursorY,
                hand.getWidth(), hand.getHeight());
        g.drawImage(hand, Resources.offsetX + Resources.posHand.x, Resources.offsetY
                + cursorY, Graphics.TOP | Graphics.LEFT);

        // Saved for the next partial repaint; dirty is cleared so the sound icon clip is applied
        // only once per toggle.
        lastCursorY = cursorY;
        dirty = false;
    }

    public void switchTo(BaseCanvas screen) {
        // Saving here keeps the toggles no matter which key leaves the screen.
        SoundManager.saveSettings(null);
        super.switchTo(screen);
    }

    public void keyRight() {
        switchTo(parent);
    }

    public void keyLeft() {
        switchTo(parent);
    }

    public void keyDown() {
        // Moves down and wraps from row 2 back to row 0, so the rows cycle 0, 1, 2, 0.
        if (selected == 2)
            selected = 0;
        else
            selected = (short) (selected + 1);
        cursorY = Resources.rowOffsets[selected];
        // Without soundOn no repaint is requested here; the blink task repaints within 500 ms and
        // picks up the new cursorY.
        if (Resources.soundOn)
            repaintNow();
    }

    public void keyUp() {
        // Moves up and wraps from row 0 to row 2.
        if (selected == 0)
            selected = 2;
        else
            selected = (short) (selected - 1);
        cursorY = Resources.rowOffsets[selected];
        if (Resources.soundOn)
            repaintNow();
    }

    public void keyFire() {
        if (selected == 1)
            SoundManager.sortByValue = !SoundManager.sortByValue;
        else if (selected == 2)
            SoundManager.groupByKind = !SoundManager.groupByKind;
        else if (selected == 0) {
            // Only the sound icon needs the extra clip, so only this toggle sets dirty.
            SoundManager.setEnabled(!SoundManager.getEnabled());
            dirty = true;
        }
        repaintNow();
    }

    public void show() {
        // The isActive guard stops a repeated show from scheduling a second blink timer.
        if (!isActive()) {
            super.show();
            if (!Resources.soundOn) {
                timer = new Timer();
                blinkTask = new TimerTask() {
                    public void run() {
                        blinkOn = !blinkOn;
                        repaintNow();
                    }
                };
                // First toggle after 500 ms, then every 500 ms until hide cancels it.
                timer.schedule(blinkTask, 500L, 500L);
            }
        }
    }

    public void hide() {
        super.hide();
        // The task and its timer are both cancelled and dropped, so the next show creates fresh
        // ones.
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
