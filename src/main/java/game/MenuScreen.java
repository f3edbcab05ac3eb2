package game;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import app.game.RulesScreen;

/**
 * Main menu with a marker over five entries. Entry runs 1..5.
 */
public class MenuScreen extends BaseCanvas implements KeyHandler {
    private Timer blinkTimer;
    private TimerTask blinkTask;
    public Image[] images;
    private int entry = 1;
    private int targetY = Assets.markerPos.y;
    private int shownY = Assets.markerPos.y;
    private boolean blinkOn = true;

    public MenuScreen(MIDlet midlet, Image mainImage, Image markerImage) {
        super(mainImage, midlet);
        images = Assets.loadMarkerImages();
        // The marker loader leaves slot 2 for this image.
        images[2] = markerImage;
    }

    public void drawContent(Graphics g, Image image) {
        // Clear marker before redraw.
        if (!needsRepaint) {
            // shownY is where the marker was last drawn, so only that area gets background.
            g.setClip(Assets.originX + Assets.markerPos.x, Assets.originY + shownY, // Recorded value
                    images[1].getWidth(), images[1].getHeight());
        }
        // Draw actual background.
        super.drawContent(g, image);

        // Draw marker item.
        Image marker = images[1];
        // With sound off, the blink timer switches between images[0] and images[1].
        if (blinkOn && !Assets.soundEnabled) {
            marker = images[0];
        }

        // Limits the marker draw to its new rectangle.
        g.setClip(Assets.originX + Assets.markerPos.x, // Actual value
                Assets.originY + targetY,
                images[1].getWidth(), images[1].getHeight());

        g.drawImage(marker, Assets.originX + Assets.markerPos.x,
                Assets.originY + targetY, Graphics.LEFT | Graphics.TOP);
        shownY = targetY; // Record actual values
    }

    public void keyRight() {
    }

    public void keyLeft() {
    }

    public void keyDown() {
        // Wraps 5 to 1. Otherwise targetY becomes markerRows[entry] before the increment; for
        // example, entry 2 gives y 60 and then entry 3.
        if (entry >= 5) {
            entry = 1;
            targetY = Assets.markerPos.y; // Place marker at start position
        } else {
            targetY = Assets.markerRows[entry];
            entry++;
        }
        // With sound off, the blink task repaints within 500 ms.
        if (Assets.soundEnabled) {
            repaintNow();
        }
    }

    public void keyUp() {
        // Wraps 1 to 5.
        if (entry <= 1) {
            entry = 5;
            targetY = Assets.markerRows[entry - 1]; // Place marker at last position
        } else {
            entry--;
            targetY = Assets.markerRows[entry - 1];
        }
        if (Assets.soundEnabled) {
            repaintNow();
        }
    }

    /**
     * Entry 1 starts a game, 2 opens the options, 3 the rules, 4 the about screen and 5 exits.
     */
    public void keyFire() {
        if (entry == 1) {
            new SaveScreen(midlet, this).startGame();
        } else if (entry == 3) {
            switchTo(new RulesScreen(midlet, this));
        } else if (entry == 2) {
            switchTo(new OptionsScreen(midlet, this));
        } else if (entry == 5) {
            exitGame();
        } else if (entry == 4) {
            switchTo(new ToggleScreen(midlet, this));
        }
    }

    public void show() {
        // The active check stops a second timer from being started.
        if (!isActive()) {
            super.show();
            /**
             * Setup blinker task when sound is off
             */
            if (!Assets.soundEnabled) {
                blinkTimer = new Timer();
                blinkTask = new TimerTask() {
                    public void run() {
                        blinkOn = !blinkOn;
                        repaintNow();
                    }
                };
                // Toggles every 500 ms after a 500 ms delay.
                blinkTimer.schedule(blinkTask, 500, 500);
            }
        }
    }

    public void hide() {
        super.hide();
        // Both are cancelled so no repaint runs after the screen is hidden.
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
    }
}
