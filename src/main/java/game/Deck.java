package game;

/**
 * A pile that cards are drawn from, one at a time.
 */
public interface Deck extends BoardState {
	
	public Card drawCard();
	
	public Card peekLast();
	
}
