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
	public Card[] chooseTargets(BoardState hand, CardArea board) {
		short trump = hand.getRound().getTrump();
		if (board.size() <= 0) {
			return this.selectCardsFor(hand, trump);
		}
		Card best = null;
		Card[] units = hand.getUnits();
		for (int i = 0; i < units.length; i++) {
			if (units[i].getKind() != trump && isPlayable(units[i], board)
					&& (best == null || best.getValue() > units[i].getValue())) {
				best = units[i];
			}
		}
		return best == null ? null : new Card[] {best};
	}
	
	/**
	 * For each attack waiting for an answer the cheapest card that beats it, non-trumps before
	 * trumps; null when one cannot be beaten.
	 */
	public Pair[] chooseAlternatives(BoardState hand, CardArea board) {
		short trump = hand.getRound().getTrump();
		Pair[] waiting = board.getCompleted();
		Pair[] answers = new Pair[waiting.length];
		Card[] units = hand.getUnits();
		for (int i = 0; i < waiting.length; i++) {
			int best = -1;
			for (int j = 0; j < units.length; j++) {
				if (units[j] != null && beats(waiting[i].getFirst(), units[j], trump)
						&& (best < 0 || cheaper(units[j], units[best], trump))) {
					best = j;
				}
			}
			if (best < 0) {
				return null;
			}
			answers[i] = new Pair(waiting[i].getFirst(), units[best]);
			units[best] = null;
		}
		return answers;
	}
	
	private static boolean cheaper(Card unit, Card other, short trump) {
		if ((unit.getKind() == trump) != (other.getKind() == trump)) {
			return other.getKind() == trump;
		}
		return unit.getValue() < other.getValue();
	}
	
	/**
	 * Sorts by value, lowest first, in place.
	 */
	public static void refreshStates(Card[] units) {
		RandomSource.getInstance().sortAscending(units, values(units));
	}
	
	/**
	 * Sorts by value, highest first, in place.
	 */
	public static void commitStates(Card[] units) {
		RandomSource.getInstance().sortDescending(units, values(units));
	}
	
	private static int[] values(Card[] units) {
		int[] values = new int[units.length];
		for (int i = 0; i < units.length; i++) {
			values[i] = units[i].getValue();
		}
		return values;
	}
	
}
