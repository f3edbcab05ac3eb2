/*
 * Base for drawable parts placed at an x, y position, which read the shared Round; release drops
 * that reference.
 */
package game;

import javax.microedition.lcdui.Graphics;

public class Component {
    public Round state;
    public int x = 0;
    public int y = 0;

    public Component(Round state, int x, int y) {
        this.state = state;
        this.x = x;
        this.y = y;
    }

    public void render(Graphics canvas) {
    }

    public void release() {
        // After this call, subclasses that check state for null, such as TableRenderer, draw
        // nothing.
        state = null;
    }
}
