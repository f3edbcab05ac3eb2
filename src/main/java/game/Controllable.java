/*
 * Status constants and card limit, plus a status query and refresh call shared by game objects.
 */
package game;

public interface Controllable {
    public static final int STATE_PLAY = 2;
    public static final int STATE_INTRO = 1;
    public static final int STATE_NONE = 0;
    public static final int MAX_CARDS = 16;

    public int getStatus();

    public void refresh();
}
