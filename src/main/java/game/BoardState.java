package game;

/**
 * A pile of cards: a player's hand or the deck.
 */
public interface BoardState extends Controllable {
	
	public int size();
	
	public boolean isFinished();
	
	public void addCard(Card card);
	
	public void removeCard(Card card);
	
	public Card getCardAt(int index);
	
	public Card[] getCards();
	
	public Card[] getCardsOfKind(short kind);
	
	public Round getRound();
	
	public void setRound(Round round);
	
	/**
	 * Bit 16 clear marks the human's hand, set the bot's.
	 */
	public int getFlags();
	
	/**
	 * Takes every card on the table into this pile.
	 */
	public void takeAll(CardArea board);
	
}
