package game;

/**
 * Round state. Its tally size drives the strategy phase limits in PlayStrategy.
 */
public interface Round {
    void setActive(boolean active);

    void setTrump(short rank);

    short getScore();

    short getLevel();
    
    void setLevel(short lvl);

    Deck getTally();

    BoardState getHand();

    int getRound();

    void setHand(BoardState unit);

    void setRoundNumber(int counter);

    BoardState[] getPlayers();

    int getCount();

    BoardState takeCard(BoardState unit);

    BoardState playCard(BoardState unit);

    void reset();

    Host getView();

    CardArea getBoard();

    void setBoard(CardArea board);
}
