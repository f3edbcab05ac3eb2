package game;

/**
 * A pile of cards: a player's hand or the deck.
 */
public interface BoardState extends Controllable {
	
	public int size();
	
	public boolean isFinished();
	
	public void addUnit(Card unit);
	
	public void removeUnit(Card unit);
	
	public Card getUnitAt(int index);
	
	public Card[] getUnits();
	
	public Card[] getUnitsByKind(short kind);
	
	public Round getRound();
	
	public void setRound(Round round);
	
	/**
	 * Bit 16 clear marks the human's hand, set the bot's.
	 */
	public int getFlags();
	
	/**
	 * Takes every card on the table into this pile.
	 */
	public void apply(CardArea board);
	
}
