package game;

public class CardUtils {

    /**
     * Returns the lowest-value card of the kind, or null when there is none. On ties, the first
     * card is kept.
     */
    public static Card findLowest(short kind, BoardState hand) {
        Card[] cards = hand.getCardsOfKind(kind);
        Card best = null;
        if (cards.length > 1) {
            Card min = cards[0];
            for (int ct = 1; ct < cards.length; ct++) {
                if (min.getValue() > cards[ct].getValue()) {
                    min = cards[ct];
                }
            }
            best = min;
        } else if (cards.length == 1) {
            best = cards[0];
        }
        return best;
    }
}
