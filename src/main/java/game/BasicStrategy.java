package game;

/**
 * Leads the lowest cards, throws in only values on the table, answers with the cheapest card
 * that beats and gives up when an attack cannot be beaten.
 */
public abstract class BasicStrategy extends PlayStrategy implements Rule {
	
	/**
	 * On an empty table the lowest non-trump with its equal values, else the lowest trump. Then
	 * the lowest non-trump whose value lies on the table, or null.
	 */
	public Card[] chooseAttacks(BoardState hand, CardArea board) {
		short trump = hand.getRound().getTrump();
		if (board.size() <= 0) {
			return this.selectCardsFor(hand, trump);
		}
		Card best = null;
		Card[] cards = hand.getCards();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getKind() != trump && isPlayable(cards[i], board)
					&& (best == null || best.getValue() > cards[i].getValue())) {
				best = cards[i];
			}
		}
		return best == null ? null : new Card[] {best};
	}
	
	/**
	 * For each attack waiting for an answer the cheapest card that beats it, non-trumps before
	 * trumps; null when one cannot be beaten.
	 */
	public Pair[] chooseAnswers(BoardState hand, CardArea board) {
		short trump = hand.getRound().getTrump();
		Pair[] waiting = board.getUnanswered();
		Pair[] answers = new Pair[waiting.length];
		Card[] cards = hand.getCards();
		for (int i = 0; i < waiting.length; i++) {
			int best = -1;
			for (int j = 0; j < cards.length; j++) {
				if (cards[j] != null && beats(waiting[i].getFirst(), cards[j], trump)
						&& (best < 0 || cheaper(cards[j], cards[best], trump))) {
					best = j;
				}
			}
			if (best < 0) {
				return null;
			}
			answers[i] = new Pair(waiting[i].getFirst(), cards[best]);
			cards[best] = null;
		}
		return answers;
	}
	
	private static boolean cheaper(Card card, Card other, short trump) {
		if ((card.getKind() == trump) != (other.getKind() == trump)) {
			return other.getKind() == trump;
		}
		return card.getValue() < other.getValue();
	}
	
	/**
	 * Sorts by value, lowest first, in place.
	 */
	public static void sortByValueAscending(Card[] cards) {
		RandomSource.getInstance().sortAscending(cards, values(cards));
	}
	
	/**
	 * Sorts by value, highest first, in place.
	 */
	public static void sortByValueDescending(Card[] cards) {
		RandomSource.getInstance().sortDescending(cards, values(cards));
	}
	
	private static int[] values(Card[] cards) {
		int[] values = new int[cards.length];
		for (int i = 0; i < cards.length; i++) {
			values[i] = cards[i].getValue();
		}
		return values;
	}
	
}
