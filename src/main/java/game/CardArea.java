/*
 * Gives access to the cards in play: attacks, answers and the tricks that pair them, with lookups
 * by card.
 */
package game;

public interface CardArea extends Controllable {
    public Card[] getAttacks();

    public Card[] getAnswers();

    public Pair findOrAddTrick(Card card);

    /**
     * Cards played in tricks.
     */
    public Pair[] getTricks();

    public Pair findTrick(Card card);

    public Pair[] getUnanswered();

    public int size();
}
