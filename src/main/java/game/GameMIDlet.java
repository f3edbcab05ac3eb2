package game;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The start: two splash screens, then the main menu with the sound as it was saved.
 */
public class GameMIDlet extends MIDlet {
	
	private boolean started = false;
	
	/**
	 * Runs once; it is called again after a pause.
	 */
	protected void startApp() {
		if (this.started) {
			return;
		}
		this.started = true;
		final Image[] splashes = Assets.loadSplashImages();
		final BaseCanvas first = new BaseCanvas(splashes[0], this);
		first.show();
		Display.getDisplay(this).setCurrent(first);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2000);
					BaseCanvas second = new BaseCanvas(splashes[1], GameMIDlet.this);
					first.switchTo(second);
					Thread.sleep(2000);
					second.switchTo(new MenuScreen(GameMIDlet.this, splashes[2], splashes[3]));
					SoundManager.setEnabled(SoundManager.getEnabled());
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	protected void pauseApp() {
	}
	
	protected void destroyApp(boolean unconditional) {
		SoundManager.disable();
	}
	
}
