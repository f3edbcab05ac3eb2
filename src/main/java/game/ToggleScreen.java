package game;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Two-state screen: on shows images[0], off shows images[1]. Back and activate first switch off,
 * and a second press returns to the previous screen. Select just flips the state.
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
	
	public void back() {
		if (this.on) {
			this.on = false;
			this.backImage = this.activateItems();
			this.repaint2();
		}
		else {
			this.switchTo(this.returnScreen);
		}
	}
	
	public void select() {
		if (this.on) {
			this.on = false;
			this.backImage = this.activateItems();
			this.repaint2();
		}
		else {
			this.on = true;
			this.backImage = this.activateItems();
			this.repaint2();
		}
	}
	
	/**
	 * Next behaves as back, and previous behaves as select.
	 */
	public void next() {
		this.back();
	}
	
	public void previous() {
		this.select();
	}
	
	public void activate() {
		if (this.on) {
			this.on = false;
			this.backImage = this.activateItems();
			this.repaint2();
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
			this.backImage = this.activateItems();
			this.repaint2();
		}
	}
	
	private Image activateItems() {
		Image result = null;
		if (this.on) {
			result = this.images[0];
		}
		else {
			result = this.images[1];
		}
		return result;
	}
	
}
