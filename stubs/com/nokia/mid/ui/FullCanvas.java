package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API class, which no package registry serves: a canvas that covers
 * the whole screen. Only what this game uses.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        super.setFullScreenMode(true);
    }
}
