/*
 * Chooses the bot's attack by looking at the opponent's hand, one non-trump kind at a time in
 * Constants.KINDS order. When the opponent holds one card of a kind, the bot leads its lowest card
 * of that kind above it, and when the opponent holds none, its lowest card of that kind. Each
 * candidate is dropped by caps that depend on the deck size (the highLimit, midLimit, lowLimit and
 * zeroLimit phases) and must pass isPlayable against the table. The first kind that yields a card
 * wins; otherwise, or on any exception, the inherited choice is used.
 */
package game;

public class BotStrategy extends BasicStrategy {

    public Card[] chooseAttacks(BoardState hand, CardArea board) {
        try {
            // nextHand of the bot's own hand is read as the opponent's hand.
            BoardState opponentHand = hand.getRound().nextHand(hand);
            for (int i = 0; i < Constants.KINDS.length; i++) {
                // The trump kind is skipped and never led from here.
                if (hand.getRound().getTrump() != Constants.KINDS[i]) {
                    Card[] opponent = opponentHand.getCardsOfKind(Constants.KINDS[i]);
                    Card[] local = hand.getCardsOfKind(Constants.KINDS[i]);
                    if (opponent.length > 1) {
                        if (local.length > 2) {
                        }
                    } else if (opponent.length == 1) {
                        // Tries to beat the opponent's single card of this kind with the cheapest
                        // card that still tops it.
                        if (local.length > 0) {
                            // Lowest local card that is still above the opponent's one
                            Card above = null;
                            for (int ct = 0; ct < local.length; ct++) {
                                if (local[ct].getValue() > opponent[0].getValue()) {
                                    if (above == null) {
                                        above = local[ct];
                                    } else {
                                        if (above.getValue() > local[ct].getValue()) {
                                            above = local[ct];
                                        }
                                    }
                                }
                            }
                            // A deck size in [midLimit, highLimit) drops a card below 10, a size
                            // in [lowLimit, lowLimit + quarter) drops a card up to 11, and the
                            // lowest phase drops any card. For example, with midLimit 12 and
                            // highLimit 18, a deck of 15 drops a 9 but keeps a 10.
                            if ((above != null && above.getValue() > opponent[0].getValue())
                                    && (inRange(hand.getRound(), highLimit, midLimit) && above.getValue() < 10
                                    || isNear(hand.getRound(), lowLimit) && above.getValue() <= 11
                                    || isNear(hand.getRound(), zeroLimit))) {
                                above = null;
                            }
                            Card best = above;
                            // Non-trump cards in the bot's hand with the same value as the
                            // opponent's card; holding any of them tightens the caps below.
                            Card[] sameValue = collectMatching(hand.getRound().getTrump(), opponent[0].getValue(), hand);
                            // && binds tighter than ||, so each deck phase pairs with its own
                            // value cap. Reaching the zeroLimit phase always drops the card.
                            if (best != null && sameValue.length > 0
                                    && (inRange(hand.getRound(), highLimit, midLimit) && best.getValue() < 11
                                    || isNear(hand.getRound(), lowLimit) && best.getValue() <= 12
                                    || isNear(hand.getRound(), zeroLimit))) {
                                best = null;
                            }
                            // The card is returned only if it matches a value already in a trick,
                            // or if the area is empty.
                            if (best != null && isPlayable(best, board)) {
                                return new Card[] {best};
                            }
                        }
                    } else if (opponent.length < 1) {
                        // The opponent holds no card of this kind, so the bot takes its lowest
                        // card of it.
                        Card lowest = findLowestExcluding((short) -1, local);
                        if (lowest != null
                                && (inRange(hand.getRound(), highLimit, midLimit) && lowest.getValue() < 11
                                || isNear(hand.getRound(), lowLimit) && lowest.getValue() <= 12
                                || isNear(hand.getRound(), zeroLimit))) {
                            lowest = null;
                        }
                        if (lowest != null && isPlayable(lowest, board)) {
                            return new Card[] {lowest};
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // Reached when no kind yields a playable card, or when any step above throws.
        return super.chooseAttacks(hand, board);
    }

    public Pair[] chooseAnswers(BoardState hand, CardArea board) {
        return super.chooseAnswers(hand, board);
    }

    /**
     * Applies to every round state.
     */
    public boolean isApplicable(Round state) {
        return true;
    }

    public int getPriority() {
        return 50;
    }

}
