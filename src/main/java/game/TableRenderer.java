/*
 * Draws the deck area and the tricks on the table from the shared Round. Before play starts (phase
 * 0), it shows a fixed card back and the full stack image. Otherwise it draws the deck from the
 * deck size, then lays out each trick left to right, with the answer card below the attack card.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TableRenderer extends Component {
    private Image[] images;

    public TableRenderer(Round state) {
        super(state, Assets.tablePos.x, Assets.tablePos.y);
        // Slots 0 to 2 are stack images from largest to smallest, and slot 3 is the card back.
        images = Assets.loadTableImages();
    }

    /**
     * With a non-zero phase, this shows the trump card under the deck, a card back once the deck
     * exceeds 1, and a stack image by deck size: >18, >12 or >6 cards. At 6 or fewer, no stack is drawn.
     */
    public void render(Graphics canvas) {
        if (state != null) {
            if (state.getPhase() != 0) {
                Deck deck = state.getDeck();
                if (deck.size() > 0) {
                    canvas.drawImage(deck.peekLast().getImage(),
                            Assets.trumpCardPos.x, Assets.trumpCardPos.y,
                            Graphics.LEFT | Graphics.TOP);
                    if (deck.size() > 1)
                        canvas.drawImage(images[3], Assets.deckBackPos.x, Assets.deckBackPos.y,
                                Graphics.LEFT | Graphics.TOP);
                    if (deck.size() > 18)
                        canvas.drawImage(images[0], Assets.stackPos.x, Assets.stackPos.y,
                                Graphics.LEFT | Graphics.TOP);
                    else if (deck.size() > 12)
                        canvas.drawImage(images[1], Assets.stackPos.x, Assets.stackPos.y,
                                Graphics.LEFT | Graphics.TOP);
                    else if (deck.size() > 6)
                        canvas.drawImage(images[2], Assets.stackPos.x, Assets.stackPos.y,
                                Graphics.LEFT | Graphics.TOP);
                }
            } else {
                // Phase 0 shows a full deck whatever its actual size.
                canvas.drawImage(images[3], Assets.deckBackPos.x, Assets.deckBackPos.y,
                        Graphics.LEFT | Graphics.TOP);
                canvas.drawImage(images[0], Assets.stackPos.x, Assets.stackPos.y,
                        Graphics.LEFT | Graphics.TOP);
            }
            CardArea board = state.getTable();
            if (board != null) {
                // Spread the tricks so the last one starts cardSpacing - handPos.x from the first.
                // With a table size of 4 that gives 57 / 3 = 19, so cards start at x 5, 24, 43 and
                // 62.
                int indent = Assets.handPos.x;
                if (board.size() > 1) {
                    indent = (Assets.cardSpacing - Assets.handPos.x) / (board.size() - 1);
                }
                Pair[] tricks = board.getTricks();
                for (int i = 0; i < tricks.length; i++) {
                    Pair trick = tricks[i];
                    Card card = trick.getFirst();
                    if (card != null)
                        canvas.drawImage(card.getImage(), x + i * indent, y, Graphics.LEFT | Graphics.TOP);
                    card = trick.getSecond();
                    if (card != null)
                        canvas.drawImage(card.getImage(), x + i * indent, y + Assets.cardOffsetY, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
    }

    public void release() {
        super.release();
    }
}
