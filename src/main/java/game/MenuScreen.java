package game;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import app.game.RulesScreen;

/**
 * Main menu with a marker over five entries. Step runs 1..5.
 */
public class MenuScreen extends BaseCanvas implements KeyHandler {
    private Timer blinkTimer;
    private TimerTask blinkTask;
    public Image[] images;
    private int step = 1;
    private int targetY = Assets.playerPanelPos.y;
    private int shownY = Assets.playerPanelPos.y;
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
            g.setClip(Assets.originX + Assets.playerPanelPos.x, Assets.originY + shownY, // Recorded value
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
        g.setClip(Assets.originX + Assets.playerPanelPos.x, // Actual value
                Assets.originY + targetY,
                images[1].getWidth(), images[1].getHeight());

        g.drawImage(marker, Assets.originX + Assets.playerPanelPos.x,
                Assets.originY + targetY, Graphics.LEFT | Graphics.TOP);
        shownY = targetY; // Record actual values
    }

    public void back() {
    }

    public void select() {
    }

    public void next() {
        // Wraps 5 to 1. Otherwise targetY becomes timerSteps[step] before the increment; for
        // example, step 2 gives y 60 and then step 3.
        if (step >= 5) {
            step = 1;
            targetY = Assets.playerPanelPos.y; // Place marker at start position
        } else {
            targetY = Assets.timerSteps[step];
            step++;
        }
        // With sound off, the blink task repaints within 500 ms.
        if (Assets.soundEnabled) {
            repaint2();
        }
    }

    public void previous() {
        // Wraps 1 to 5.
        if (step <= 1) {
            step = 5;
            targetY = Assets.timerSteps[step - 1]; // Place marker at last position
        } else {
            step--;
            targetY = Assets.timerSteps[step - 1];
        }
        if (Assets.soundEnabled) {
            repaint2();
        }
    }

    /**
     * Step 1 opens saves, 2 options, 3 help, 4 toggles and 5 exits.
     */
    public void activate() {
        if (step == 1) {
            new SaveScreen(midlet, this).back();
        } else if (step == 3) {
            switchTo(new RulesScreen(midlet, this));
        } else if (step == 2) {
            switchTo(new OptionsScreen(midlet, this));
        } else if (step == 5) {
            exitGame();
        } else if (step == 4) {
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
                        repaint2();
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
