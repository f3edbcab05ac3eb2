/*
 * Tops each hand up to six cards from the deck, in player order, until the deck is finished; it
 * applies only in phase 3, after each step.
 */
package game;

public class FillAction implements Initializer {
	
	public void apply(Round state) {
		BoardState[] hands = state.getPlayers();
		Deck deck = state.getDeck();
		for (int i = 0; i < hands.length; i++) {
			for (int j = hands[i].size(); j < 6 && !deck.isFinished(); j++) {
				hands[i].addCard(deck.drawCard());
			}
		}
	}
	
	public boolean isApplicable(Round state) {
		return 3 == state.getPhase();
	}
	
	public int getPriority() {
		return 0;
	}
	
	public void setup(Round state) {}
	
}
