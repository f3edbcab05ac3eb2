/*
 * Lets the player toggle three settings (sound, sort by value, group by kind) from a highlighted
 * row, and saves them whenever the screen switches away. Keys move the cursor and rowY.
 * drawContent redraws the icons and the highlight, using lastRowY and clipPending to limit partial
 * repaints to the rows that changed. show and hide start and stop the blink timer, which flips
 * blinkOn and repaints.
 */
package game;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Three-row options screen. The cursor runs 0 to 2 and picks the highlight row from
 * Assets.optionRows. While sound is off, a timer makes the highlight blink.
 */
public class OptionsScreen extends BaseCanvas implements KeyHandler {
	
	/**
	 * Created in show only while sound is off; hide cancels it and clears it.
	 */
	private Timer timer;
	private TimerTask blinkTask;
	/**
	 * Indices 0–1 are the sort icon (0 when on), 2–3 the group icon (3 when on), and 4–5 the sound
	 * icon (5 when on).
	 */
	private Image[] images;
	private short cursor = 0;
	private MenuScreen host;
	private int rowY = Assets.optionRows[0];
	/**
	 * Row drawn by the previous paint; the next partial repaint clips to it so the old highlight
	 * area is painted over.
	 */
	private int lastRowY = Assets.optionRows[0];
	private boolean blinkOn = true;
	/**
	 * Set when the sound option flips, so the next paint redraws the sound icon; each paint clears
	 * it.
	 */
	private boolean clipPending = true;
	
	public OptionsScreen(MIDlet midlet, MenuScreen host) {
		super(host.images[2], midlet);
		this.images = Assets.loadOptionImages();
		this.host = host;
	}
	
	public static boolean setBlinkOn(OptionsScreen o, boolean blinkOn) {
		return o.blinkOn = blinkOn;
	}
	
	public static boolean isBlinkOn(OptionsScreen o) {
		return o.blinkOn;
	}
	
	public void drawContent(Graphics g, Image img) {
		Image panel = host.images[1];
		if (blinkOn && !Assets.soundEnabled) {
			panel = host.images[0];
		}
		if (!needsRepaint) {
			g.setClip(Assets.originX + Assets.markerPos.x,
					Assets.originY + this.lastRowY,
					panel.getWidth(), panel.getHeight());
		}
		super.drawContent(g, img);
		Image tmpImage = images[1];
		if (SoundManager.sortByValue) {
			tmpImage = images[0];
		}
		g.drawImage(tmpImage, Assets.originX + Assets.sortIconPos.x,
				Assets.originY + Assets.sortIconPos.y,
				Graphics.TOP|Graphics.LEFT);
		tmpImage = images[2];
		if (SoundManager.groupByKind) {
			tmpImage = images[3];
		}
		g.drawImage(tmpImage, Assets.originX + Assets.groupIconPos.x,
				Assets.originY + Assets.groupIconPos.y,
				Graphics.TOP|Graphics.LEFT);
		if (this.clipPending) {
			g.setClip(Assets.originX + Assets.soundIconPos.x,
					Assets.originY + Assets.soundIconPos.y,
					images[4].getWidth(), images[4].getHeight());
		}
		tmpImage = images[4];
		if (SoundManager.getEnabled()) {
			tmpImage = images[5];
		}
		g.drawImage(tmpImage, Assets.originX + Assets.soundIconPos.x,
				Assets.originY + Assets.soundIconPos.y,
				Graphics.TOP|Graphics.LEFT);
		g.setClip(Assets.originX + Assets.markerPos.x,
				Assets.originY + this.rowY,
				panel.getWidth(), panel.getHeight());
		g.drawImage(panel, Assets.originX + Assets.markerPos.x,
				Assets.originY + this.rowY,
				Graphics.TOP|Graphics.LEFT);
		lastRowY = rowY;
		this.clipPending = false;
	}
	
	/**
	 * Saves the option flags before every screen change, including the left and right exits.
	 */
	public void switchTo(BaseCanvas c) {
		SoundManager.saveSettings(null);
		super.switchTo(c);
	}
	
	public void keyRight() {
		this.switchTo(this.host);
	}
	
	public void keyLeft() {
		this.switchTo(this.host);
	}
	
	public void keyDown() {
		if (this.cursor == 2) {
			this.cursor = 0;
		}
		else {
			this.cursor += 1;
		}
		// When Assets.soundEnabled is false, this move shows up on the next blink-timer repaint
		// instead.
		this.rowY = Assets.optionRows[this.cursor];
		if (Assets.soundEnabled) {
			this.repaintNow();
		}
	}
	
	public void keyUp() {
		if (this.cursor == 0) {
			this.cursor = 2;
		}
		else {
			this.cursor -= 1;
		}
		this.rowY = Assets.optionRows[this.cursor];
		if (Assets.soundEnabled) {
			this.repaintNow();
		}
	}
	
	public void keyFire() {
		if (this.cursor == 1) {
			SoundManager.sortByValue = !SoundManager.sortByValue;
		}
		else if (this.cursor == 2) {
			SoundManager.groupByKind = !SoundManager.groupByKind;
		}
		else if (this.cursor == 0) {
			SoundManager.setEnabled(!SoundManager.getEnabled());
			this.clipPending = true;
		}
		this.repaintNow();
	}
	
	public void show() {
		if (!this.isActive()) {
			super.show();
			if (!Assets.soundEnabled) {
				timer = new Timer();
				blinkTask = new TimerTask() {
					public void run() {
						blinkOn = !blinkOn;
						OptionsScreen.this.repaintNow();
					}
				};
				// The first toggle comes after 500 ms, then one every 500 ms.
				timer.schedule(blinkTask, 500, 500);
			}
		}
	}
	
	public void hide() {
		super.hide();
		if (this.blinkTask != null) {
			this.blinkTask.cancel();
			this.blinkTask = null;
		}
		// A cancelled Timer can't schedule again, so both are dropped and show makes new ones.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}
	
}
