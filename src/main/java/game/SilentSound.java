package game;

/**
 * The sound backend for phones without the media API: it plays nothing.
 */
public class SilentSound implements ToggleListener {
	
	public void onChanged(boolean isOn) {
	}
	
}
