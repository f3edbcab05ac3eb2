package game;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Two-state screen: on shows images[0], off shows images[1]. Right and fire first switch off,
 * and a second press returns to the previous screen. Left just flips the state.
 */
public class ToggleScreen extends BaseCanvas implements KeyHandler {
	
	private Image[] images;
	public boolean on = true;
	private BaseCanvas returnScreen;
	
	public ToggleScreen(MIDlet midlet, BaseCanvas host) {
		super(null, midlet);
		this.images = Assets.loadAboutImages();
		this.setImage(this.images[0]);
		this.returnScreen = host;
	}
	
	public void keyRight() {
		if (this.on) {
			this.on = false;
			this.backImage = this.currentImage();
			this.repaintNow();
		}
		else {
			this.switchTo(this.returnScreen);
		}
	}
	
	public void keyLeft() {
		if (this.on) {
			this.on = false;
			this.backImage = this.currentImage();
			this.repaintNow();
		}
		else {
			this.on = true;
			this.backImage = this.currentImage();
			this.repaintNow();
		}
	}
	
	/**
	 * Down behaves as right, and up as left.
	 */
	public void keyDown() {
		this.keyRight();
	}
	
	public void keyUp() {
		this.keyLeft();
	}
	
	public void keyFire() {
		if (this.on) {
			this.on = false;
			this.backImage = this.currentImage();
			this.repaintNow();
		}
		else {
			this.switchTo(this.returnScreen);
		}
	}
	
	/**
	 * Every fresh show starts in the on state.
	 */
	public void show() {
		if (!this.isActive()) {
			super.show();
			this.on = true;
			this.backImage = this.currentImage();
			this.repaintNow();
		}
	}
	
	private Image currentImage() {
		return this.on ? this.images[0] : this.images[1];
	}
	
}
