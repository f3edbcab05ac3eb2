/*
 * Draws a row of card backs for the first hand that the subclass's accepts picks, and caches that
 * hand until release. The spacing fits six cards into a fixed span and shrinks for larger hands.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws one chosen hand face down in a row, starting at the bot's hand position.
 */
public abstract class PathView extends Component {
	
	public Host host;
	public int spacing = (Assets.trumpPos.y - Assets.handPos.x) / 5;
	public BoardState current;
	
	public PathView(Round gs, Host host) {
		super(gs, Assets.botHandPos.x, Assets.botHandPos.y);
		this.host = host;
	}
	
	public abstract Point getPosition();
	
	public void render(Graphics g) {
		if (this.state != null) {
			BoardState hand = this.getHand();
			if (hand != null) {
				updateSpacing(hand);
				Card[] cards = hand.getCards();
				for (int i = 0; i < cards.length; i++) {
					drawCard(g, cards[i], i);
				}
			}
		}
	}
	
	public void drawCard(Graphics g, Card card, int i) {
		// Every card shows the same back image; the card itself is not read.
		g.drawImage(Assets.cardBack, this.x + i * this.spacing,
				this.y, Graphics.TOP|Graphics.LEFT);
	}
	
	public BoardState getHand() {
		// The search runs only while nothing is cached, and the first matching hand wins.
		if (this.current == null && this.state != null) {
			BoardState[] hands = this.state.getPlayers();
			for (int i = 0; i < hands.length && this.current == null; i++) {
				if (this.accepts(hands[i])) {
					this.current = hands[i];
				}
			}
		}
		return this.current;
	}
	
	public abstract boolean accepts(BoardState candidate);
	
	public void release() {
		super.release();
		this.current = null;
		this.host = null;
	}
	
	public String toString() {
		return this.current.toString();
	}
	
	private void updateSpacing(BoardState hand) {
		// Up to six cards use five gaps of the span; eleven cards divide it by ten, which halves
		// the step.
		if (hand.size() <= 6) {
			this.spacing = (Assets.trumpPos.y - Assets.handPos.x) / 5;
		}
		else {
			this.spacing = (Assets.trumpPos.y - Assets.handPos.x) / (hand.size() - 1);
		}
	}
	
}
