/*
 * Full-screen canvas that paints a background image and routes key presses to the KeyHandler
 * objects registered with it. keyPressed turns a key into a game action and calls the matching
 * method on each registered handler that reports itself active. show and hide flip the active flag
 * and, when the canvas itself implements KeyHandler, register or unregister it, so only a shown
 * screen receives keys. switchTo hides this canvas before it shows the next one and makes that one
 * current. needsRepaint decides whether drawContent clears the whole screen, and repaintNow drops
 * the flag for one synchronous repaint.
 */
package game;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BaseCanvas extends FullCanvas implements Host, CommandListener {
    public Command exitCommand;
    public Command loadCommand;
    public Image backImage;
    public int imageWidth;
    public int imageHeight;
    /**
     * True between show and hide; it keeps the canvas from registering itself twice.
     */
    private boolean active;
    public boolean needsRepaint;
    public MIDlet midlet;
    /**
     * Handlers that receive key events; each send method walks this list in order.
     */
    private HandlerList items;

    public BaseCanvas(Image splash, MIDlet midlet) {
        this(splash, midlet, true);
    }

    public BaseCanvas(Image splash, MIDlet midlet, boolean addListener) {
        exitCommand = new Command("Exit", Command.SCREEN, 4);
        loadCommand = null;
        // The Load command is created only when the saved game store already holds records.
        if (SaveSlot.getGameSave().hasRecords())
            loadCommand = new Command("Load", Command.SCREEN, 3);
        // Both stay -1 until setImage receives a non-null image.
        imageWidth = -1;
        imageHeight = -1;
        active = false;
        needsRepaint = true;
        // Type -1, with room for three entries, since the list keeps one slot more than it is
        // asked for.
        items = new HandlerList(-1, 2);
        this.midlet = midlet;
        setImage(splash);
        if (addListener) {
            setCommandListener(this);
        }
    }

    public void setImage(Image image) {
        if (image != null) {
            backImage = image;
            imageWidth = backImage.getWidth();
            imageHeight = backImage.getHeight();
        }
    }


    public void paint(Graphics canvas) {
        drawContent(canvas, backImage);
    }

    /**
     * The screen is cleared only when needsRepaint is set. repaintNow clears the flag so a clipped
     * redraw keeps the rest of the screen. The flag is set again afterwards, so the next ordinary
     * paint clears fully.
     */
    public void drawContent(Graphics g, Image image) {
        if (needsRepaint) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.drawImage(image, Assets.originX, Assets.originY, Graphics.LEFT | Graphics.TOP);
        needsRepaint = true;
    }

    /**
     * Direct repaint.
     */
    public synchronized void repaintNow() {
        needsRepaint = false;
        repaint();
        serviceRepaints(); // Ensure that repaint is done
    }

    /**
     * Translates the key to a game action and dispatches it to the active handlers.
     */
    public final void keyPressed(int keyCode) {
        try {
            // A non-zero game action is passed back into this method as if it were a key code.
            // When that second lookup throws or yields 0, the catch switches on the value as a
            // game action constant.
            int gameAction = getGameAction(keyCode);
            if (gameAction == 0) {
                // Zero means the key has no game action, so it goes to the catch path like a
                // failed lookup.
                throw new IllegalArgumentException();
            }
            keyPressed(gameAction);
        } catch (Exception nopad) {
            // Compares keyCode with the game action constants; any other value is ignored.
            switch (keyCode) {
                case UP:
                    sendUp();
                    break;
                case LEFT:
                    sendLeft();
                    break;
                case RIGHT:
                    sendRight();
                    break;
                case DOWN:
                    sendDown();
                    break;
                case FIRE:
                    sendFire();
                    break;
            }
        }
    }

    private void sendDown() {
        // count() is read again on each pass, so a handler that registers or removes handlers
        // changes this same dispatch.
        for (int i = 0; i < items.count(); i++) {
            if (items.getHandler(i).isActive()) {
                items.getHandler(i).keyDown();
            }
        }
    }

    private void sendFire() {
        for (int i = 0; i < items.count(); i++) {
            if (items.getHandler(i).isActive()) {
                items.getHandler(i).keyFire();
            }
        }
    }

    private void sendLeft() {
        for (int i = 0; i < items.count(); i++) {
            if (items.getHandler(i).isActive()) {
                items.getHandler(i).keyLeft();
            }
        }
    }

    private void sendRight() {
        for (int i = 0; i < items.count(); i++) {
            if (items.getHandler(i).isActive()) {
                items.getHandler(i).keyRight();
            }
        }
    }

    private void sendUp() {
        for (int i = 0; i < items.count(); i++) {
            if (items.getHandler(i).isActive()) {
                items.getHandler(i).keyUp();
            }
        }
    }

    /**
     * Remove inactive item listener.
     */
    public void removeListener(KeyHandler item) {
        // Removes the first entry equal to item; when item is not registered, indexOf gives -1 and
        // nothing is removed.
        items.removeListener(item);
    }

    /**
     * Add active item listener.
     */
    public void addListener(KeyHandler item) {
        // There is no duplicate check, so a handler added twice gets each key twice.
        items.addListener(item);
    }

    public void show() {
        // Set even when the canvas is already active, so the next paint clears the whole screen.
        needsRepaint = true;
        if (!active) {
            active = true;
            if (this instanceof KeyHandler)
                addListener((KeyHandler) this);
        }
    }

    public void hide() {
        if (active) {
            // Drops the listener and commands before it unregisters the canvas, so a hidden screen
            // gets no further input.
            setCommandListener(null);
            removeCommand(exitCommand);
            if (loadCommand != null)
                removeCommand(loadCommand);
            active = false;
            if (this instanceof KeyHandler)
                removeListener((KeyHandler) this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void addCommand(Command command) {
    }

    public void setCommandListener(CommandListener commandListener) {
    }

    public void commandAction(Command cmd, Displayable d) {
    }

    public void setFullScreenMode(boolean b) {
    }

    public void switchTo(BaseCanvas canvas) {
        // Hiding first unregisters this canvas, so only the new canvas handles keys once it is
        // shown.
        hide();
        System.gc(); // Suggest clean-up
        canvas.show();
        Display.getDisplay(midlet).setCurrent(canvas);
        canvas.setFullScreenMode(true);
    }

    public void exitGame() {
        hide();
        // Sound is turned off before the MIDlet reports itself destroyed.
        SoundManager.disable();
        midlet.notifyDestroyed();
    }

    /**
     * Key handlers registered on this canvas.
     */
    private class HandlerList extends ObjectList {
        public HandlerList(int type, int capacity) {
            super(type, capacity);
        }

        public int count() {
            // Reads the size field directly; the list keeps it equal to the number of stored
            // handlers.
            return size;
        }

        public KeyHandler getHandler(int index) {
            return (KeyHandler) getAt(index);
        }

        public void removeListener(KeyHandler item) {
            removeAt(indexOf(item));
        }

        public void addListener(KeyHandler item) {
            add(item);
        }
    }
}
