package game;

public class HintFinder extends BasicStrategy {
	
	public HintFinder() {
		super();
	}
	
	/**
	 * When all but one card are trumps, the lowest is led if playable. A last
	 * single card is played onto an empty table. Otherwise, and after any exception, the basic
	 * strategy decides.
	 */
	public Card[] chooseAttacks(BoardState hand, CardArea board) {
		try {
			Card[] trumps = hand.getCardsOfKind(hand.getRound().getTrump());
			if (trumps.length == hand.size() - 1) {
				Card lowest = CardUtils.findLowest(hand.getRound().getTrump(), hand);
				if (lowest != null) {
					if (this.isPlayable(lowest, board)) {
						return new Card[] {lowest};
					}
				}
			}
			if (hand.size() == 1) {
				if (board.size() <= 0) {
					return new Card[] {hand.getCardAt(0)};
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return super.chooseAttacks(hand, board);
	}
	
	public Pair[] chooseAnswers(BoardState hand, CardArea board) {
		return super.chooseAnswers(hand, board);
	}
	
	/**
	 * Used only once the deck holds no cards.
	 */
	public boolean isApplicable(Round state) {
		return state.getDeck().size() <= 0;
	}
	
	public int getPriority() {
		return 50;
	}
	
}
