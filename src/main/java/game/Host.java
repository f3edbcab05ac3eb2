/*
 * Lets game code register key listeners and force an immediate repaint.
 */
package game;

public interface Host {
	
	public void addListener(KeyHandler listener);
	
	public void removeListener(KeyHandler listener);
	
	public void repaintNow();
	
}
