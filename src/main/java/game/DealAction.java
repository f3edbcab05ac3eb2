package game;

/**
 * Deals six cards to each hand in turn, pausing for the animation. One more card sets the trump
 * and goes back into the deck.
 */
public class DealAction implements Initializer {
	
	public void setup(Round state) {
		int startIndex = RandomSource.getInstance().getLastLoser();
		BoardState[] hands = state.getPlayers();
		Deck deck = state.getDeck();
		Card card;
		try {
			Thread.sleep(Assets.frameDelay);//wait for visuals to change hands
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < hands.length; j++) {
				card = deck.drawCard();
				hands[j].addCard(card);
				try {
					state.getHost().repaintNow();
					Thread.sleep(Assets.frameDelay);//wait for visuals to distribute cards to hands
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		card = deck.drawCard();
		state.setTrump(card.getKind());
		deck.addCard(card);
		// Without a remembered hand, the hand whose findLowest card has the smallest value
		// starts. On a tie, the earlier hand keeps it.
		if (startIndex < 0) {
			BoardState winner = null;
			Card winnerCard = null;
			for (int i = 0; i < hands.length; i++) {
				Card lowest = CardUtils.findLowest(card.getKind(), hands[i]);
				if (lowest != null) {
					if (winnerCard == null) {
						winner = hands[i];
						winnerCard = lowest;
					}
					else if (winnerCard.getValue() > lowest.getValue()) {
						winner = hands[i];
						winnerCard = lowest;
					}
				}
			}
			if (winner != null) {
				state.setCurrentHand(winner);
			}
		}
		else {
			// Otherwise the hand before the remembered one starts.
			state.setCurrentHand(state.previousHand(hands[startIndex]));
		}
	}
	
	public boolean isApplicable(Round state) {
		return false;
	}
	
	public int getPriority() {
		return 0;
	}
	
	public void apply(Round state) {}
	
}
