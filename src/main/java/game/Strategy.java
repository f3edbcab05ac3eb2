package game;

/**
 * Chooses a hand's cards: attack cards to lay down, and answers to the attacks on the board.
 * A null or empty result means the hand plays nothing.
 */
public interface Strategy {
	
	public Card[] chooseAttacks(BoardState hand, CardArea board);
	
	public Pair[] chooseAnswers(BoardState hand, CardArea board);
	
}
