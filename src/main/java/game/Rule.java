package game;

/**
 * A part of the game that takes part when it is applicable to the round, highest priority first.
 */
public interface Rule {
	
	public void setup(Round state);
	
	public boolean isApplicable(Round state);
	
	public int getPriority();
	
}
