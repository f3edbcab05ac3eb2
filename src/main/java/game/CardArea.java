package game;

/**
 * Table cards. A size of zero or less makes every card playable.
 */
public interface CardArea extends Controllable {
    public Card[] getHand();

    public Card[] getTrumps();

    public Pair findPairFor(Card unit);

    /**
     * Cards played in tricks.
     */
    public Pair[] getTricks();

    public Pair findTrickFor(Card unit);

    public Pair[] getCompleted();

    public int size();
}
