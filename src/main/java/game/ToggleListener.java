package game;

/**
 * Callback that receives a toggle's new on or off value.
 */
public interface ToggleListener {
    public void onChanged(boolean isOn);
}
