/*
 * Receives the four direction keys and fire, plus an isActive query.
 */
package game;

public interface KeyHandler {
	
	public void keyDown();
	
	public void keyLeft();
	
	public void keyFire();
	
	public void keyRight();
	
	public void keyUp();

	public boolean isActive();
	
}
