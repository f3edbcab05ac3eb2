/*
 * Declares the round state that strategies and renderers share: phase, trump kind, deck, table,
 * players and the current hand with its index.
 */
package game;

/**
 * Round state. Its deck size drives the strategy phase limits in PlayStrategy.
 */
public interface Round {
    void play(boolean deal);

    void setPhase(short phase);

    short getPhase();

    short getTrump();
    
    void setTrump(short kind);

    Deck getDeck();

    BoardState getCurrentHand();

    int getCurrentIndex();

    void setCurrentHand(BoardState hand);

    void setCurrentIndex(int index);

    BoardState[] getPlayers();

    int getPlayerCount();

    /**
     * BotStrategy treats nextHand of its own hand as the opponent.
     */
    BoardState nextHand(BoardState hand);

    BoardState previousHand(BoardState hand);

    void reset();

    Host getHost();

    CardArea getTable();

    void setTable(CardArea table);
}
