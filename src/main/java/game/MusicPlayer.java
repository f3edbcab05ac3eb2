/*
 * Creates the MIDI player from the bundled resource on the first switch-on, set to loop endlessly,
 * then starts it on every switch-on and stops it on switch-off; failures are printed.
 */
package game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the music in a loop while sound is on.
 */
public class MusicPlayer implements ToggleListener {
	
	private Player player;
	
	public void onChanged(boolean isOn) {
		try {
			if (isOn) {
				if (this.player == null) {
					this.player = Manager.createPlayer(
							getClass().getResourceAsStream("/res/sound/music.mid"), "audio/midi");
					this.player.setLoopCount(-1);
				}
				this.player.start();
			}
			else if (this.player != null) {
				this.player.stop();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
