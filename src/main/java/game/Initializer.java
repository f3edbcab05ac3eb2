package game;

/**
 * A rule that changes the round when it applies.
 */
public interface Initializer extends Rule {
	
	public void apply(Round state);
	
}
