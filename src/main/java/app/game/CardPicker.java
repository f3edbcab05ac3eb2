package app.game;

import game.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The card picking strategy for a human player.
 * <p>
 * It also draws the player's cards and the action buttons.
 * 
 */
public class CardPicker extends PathView implements Strategy, KeyHandler {
    private Image images[];
    private int index;
    private boolean busy;
    private boolean attacking;
    /**
     * -1 means the card row is selected. 0 and 1 are the first and second button.
     */
    private int focus;
    private Card attack;

    public CardPicker(Round table, Host host) {
        super(table, host);
        index = 0;
        busy = false;
        attacking = false;
        focus = -1;
        attack = null;
        images = Resources.loadButtonImages();
        y = Resources.posPlayerHand.y;
        StrategyHolder.getInstance().setStrategy(this);
    }

    public void drawCard(Graphics g, Card card, int i) {
        // The selected card is lifted 8 pixels, but only while the card row has focus.
        if (focus < 0 && getHand().getCardAt(index) == card)
            g.drawImage(card.getImage(), x + i * spacing, y - 8, Graphics.TOP | Graphics.LEFT);
        else
            g.drawImage(card.getImage(), x + i * spacing, y, Graphics.TOP | Graphics.LEFT);
    }

    public boolean accepts(BoardState hand) {
        // Takes only hands whose flag bit 16 is clear.
        return (hand.getFlags() & 16) <= 0;
    }

    public Point getPosition() {
        return Resources.posPlayerHand;
    }

    /**
     * Each button has a plain image and a highlighted one. images[2] and images[3] are the second
     * button. The first button uses [0] and [1] when idle. While a card is awaited it uses [4] and
     * [5], or [6] and [7] when the phase is 2.
     */
    public void render(Graphics g) {
        super.render(g);
        Image firstButton = images[4];
        Image secondButton = images[2];
        if (busy) {
            if (attacking) {
                if (focus == -1) {
                    firstButton = 2 != state.getPhase() ? images[4] : images[6];
                    secondButton = images[2];
                } else if (focus == 0) {
                    firstButton = 2 != state.getPhase() ? images[5] : images[7];
                    secondButton = images[2];
                } else {
                    firstButton = 2 != state.getPhase() ? images[4] : images[6];
                    secondButton = images[3];
                }
            } else if (focus == -1) {
                firstButton = images[0];
                secondButton = images[2];
            } else if (focus == 0) {
                firstButton = images[1];
                secondButton = images[2];
            } else {
                firstButton = images[0];
                secondButton = images[3];
            }
        }
        g.drawImage(firstButton, Resources.posFirstButton.x, Resources.posFirstButton.y,
                Graphics.TOP | Graphics.LEFT);
        g.drawImage(secondButton, Resources.posSecondButton.x, Resources.posSecondButton.y,
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Blocks the calling game thread, polling every 100 ms until keyFire or release clears busy.
     * Returns null when a button, not a card, was chosen.
     */
    public Card[] chooseAttacks(BoardState hand, CardArea board) {
        reset();
        attacking = true;
        while (busy)
            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        Card cards[] = null;
        if (focus < 0) {
            cards = new Card[] {getHand().getCardAt(index)};
        }
        return cards;
    }

    /**
     * Input is awaited only when exactly one move is on the table; otherwise there is no answer.
     */
    public Pair[] chooseAnswers(BoardState hand, CardArea board) {
        Pair moves[] = board.getUnanswered();
        if (moves.length == 1) {
            reset();
            // Clearing attacking makes keyFire check beats against this card instead of isPlayable.
            attacking = false;
            attack = moves[0].getFirst();
            while (busy)
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        Pair result[] = null;
        if (moves.length == 1 && focus < 0) {
            result = new Pair[] {new Pair(attack, getHand().getCardAt(index))};
        }
        return result;
    }

    public void release() {
        busy = false;
        super.release();
        StrategyHolder.getInstance().setStrategy(null);
    }

    /**
     * Up and down toggle between the card row and the button row. Entering the button row always
     * selects the first button.
     */
    public void keyDown() {
        if (focus >= 0)
            focus = -1;
        else
            focus = 0;
        host.repaintNow();
    }

    public void keyLeft() {
        if (focus >= 0) {
            if (focus == 0)
                focus = 1;
            else
                focus = 0;
        } else {
            // Wraps to the last card, so a hand of 5 goes from 0 to 4.
            index--;
            if (index < 0)
                index = getHand().size() - 1;
        }
        host.repaintNow();
    }

    public void keyFire() {
        // The second button leaves the game. The first button ends the wait with nothing chosen.
        if (focus > 0)
            ((SaveScreen) host).returnToPrevious();
        else if (attacking)
            busy = focus >= 0 ? false : !PlayStrategy.isPlayable(getHand().getCardAt(index), state.getTable());
        else
            busy = focus >= 0 ? false : !PlayStrategy.beats(attack, getHand().getCardAt(index), state.getTrump());
    }

    public void keyRight() {
        if (focus >= 0) {
            if (focus == 0)
                focus = 1;
            else
                focus = 0;
        } else {
            index++;
            if (index >= getHand().size())
                index = 0;
        }
        host.repaintNow();
    }

    public void keyUp() {
        if (focus >= 0)
            focus = -1;
        else
            focus = 0;
        host.repaintNow();
    }

    public boolean isActive() {
        return busy;
    }

    /**
     * busy is set before the repaint, so it already shows the active buttons.
     */
    private void reset() {
        index = 0;
        busy = true;
        focus = -1;
        attack = null;
        host.repaintNow();
    }
}
