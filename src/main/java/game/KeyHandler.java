package game;

/**
 * Input callbacks a screen implements. Screens check isActive so a repeated show does nothing.
 */
public interface KeyHandler {
	
	public void next();
	
	public void select();
	
	public void activate();
	
	public void back();
	
	public void previous();

	public boolean isActive();
	
}
