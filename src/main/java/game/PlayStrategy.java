package game;

/**
 * Phase limits are static, so every strategy shares them. They are -1 until setup runs.
 */
public abstract class PlayStrategy implements Strategy {
    private static int baseSize = -1;
    private static int halfSize = -1;
    public static int highLimit = -1;
    public static int midLimit = -1;
    public static int lowLimit = -1;
    public static int zeroLimit = -1;
    private static int smallSize = -1;
    private static int quarterSize = -1;

    public static boolean isPlayable(Card card, CardArea board) {
        // An empty area accepts any card. Otherwise the card's value must match a card already in a
        // trick.
        boolean status = board.size() <= 0;
        if (!status) {
            Pair[] tricks = board.getTricks();
            for (int i = 0; i < tricks.length && !status; i++) {
                status = (card.getValue() == tricks[i].getFirst().getValue()
                        || (tricks[i].getSecond() != null && card.getValue() == tricks[i].getSecond().getValue()));
            }
        }
        return status;
    }

    public static boolean beats(Card attack, Card answer, short trump) {
        boolean status = false;
        // Same kind means the higher value wins. Otherwise answer wins only when its kind is the
        // trump.
        if (answer.getKind() == attack.getKind()) {
            status = answer.getValue() > attack.getValue();
        } else {
            status = answer.getKind() == trump;
        }
        return status;
    }

    public void setup(Round gameState) {
        // For example, count 2 gives baseSize 24, halfSize 12, highLimit 18, lowLimit 6,
        // quarterSize 6 and smallSize 3.
        baseSize = 36 - gameState.getPlayerCount() * 6;
        halfSize = baseSize / 2;
        highLimit = 3 * baseSize / 4;
        midLimit = halfSize;
        lowLimit = baseSize / 4;
        zeroLimit = 0;
        quarterSize = baseSize / 4;
        smallSize = baseSize / 8;
    }

    public static boolean isAboveHalf(Round gameState) {
        return gameState.getDeck().size() >= halfSize;
    }

    public static boolean isBelowHalf(Round gameState) {
        return gameState.getDeck().size() < halfSize;
    }

    public static boolean isNearHalf(Round gameState) {
        return isWithin(gameState, halfSize, quarterSize);
    }

    /**
     * Half-open range [size, size + quarterSize). With quarterSize 6, isNear(6) holds for decks of
     * 6..11.
     */
    public static boolean isNear(Round gameState, int size) {
        return inRange(gameState, size, size + quarterSize);
    }

    public static boolean isWithinSmall(Round gameState, int size) {
        return isWithin(gameState, size, smallSize);
    }

    public static boolean inRange(Round gameState, int size1, int size2) {
        // Lower bound inclusive, upper bound exclusive.
        return gameState.getDeck().size() >= size1 && gameState.getDeck().size() < size2;
    }

    /**
     * isWithin(12, 6) holds for decks of 6..17.
     */
    public static boolean isWithin(Round gameState, int size, int indent) {
        return inRange(gameState, size - indent, size + indent);
    }

    /**
     * @return Lowest card whose kind differs from the trump, or null.
     */
    public Card findLowestNonTrump(short trump, BoardState hand) {
        return findLowestExcluding(trump, hand.getCards());
    }

    /**
     * Find first lowest card which kind is not
     * equal to the specified one.
     */
    public Card findLowestExcluding(short kind, Card[] ownCards) {
        Card min = null;
        for (int ct = 0; ct < ownCards.length; ct++) {
            if (ownCards[ct].getKind() != kind) {
                if (min == null) {
                    min = ownCards[ct];
                } else {
                    if (min.getValue() > ownCards[ct].getValue()) {
                        min = ownCards[ct];
                    }
                }
            }
        }
        return min;
    }

    /**
     * Find first highest card which kind is not
     * equal to the specified one.
     */
    public Card findHighestExcluding(short kind, Card[] ownCards) {
        Card max = null;
        for (int ct = 0; ct < ownCards.length; ct++) {
            if (ownCards[ct].getKind() != kind) {
                if (max == null) {
                    max = ownCards[ct];
                } else {
                    if (max.getValue() < ownCards[ct].getValue()) {
                        max = ownCards[ct];
                    }
                }
            }
        }
        return max;
    }

    /**
     * Collect the non-trump cards of the given value.
     */
    public Card[] collectMatching(short trump, short value, BoardState hand) {
        // Holds at most 6 matches. A seventh throws ArrayIndexOutOfBoundsException.
        Card[] temp = new Card[6];
        int ct = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.getCardAt(i);
            if (card.getKind() != trump
                    && card.getValue() == value) {
                temp[ct++] = hand.getCardAt(i);
            }
        }
        Card[] matches = new Card[ct];
        if (ct > 0)
            System.arraycopy(temp, 0, matches, 0, ct);
        return matches;
    }

    /**
     * Select cards to play.
     *
     * @return Cards to be played.
     */
    public Card[] selectCardsFor(BoardState hand, short trump) {
        // When no non-trump card exists, the single-element result can hold null.
        Card best = findLowestNonTrump(hand.getRound().getTrump(), hand);
        if (best != null)
            return collectMatching(trump, best.getValue(), hand);
        else {
            return new Card[] {CardUtils.findLowest(hand.getRound().getTrump(), hand)};
        }
    }
}
