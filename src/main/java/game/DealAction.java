package game;

/**
 * Deals six cards to each hand in turn, pausing for the animation. One more card sets the trump
 * and goes back into the deck.
 */
public class DealAction implements Initializer {
	
	public void setup(Round state) {
		int startIndex = RandomSource.getInstance().getLastChoice();
		BoardState[] hands = state.getPlayers();
		Deck deck = state.getDeck();
		Card mccl;
		try {
			Thread.sleep(Assets.frameDelay);//wait for visuals to change hands
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < hands.length; j++) {
				mccl = deck.drawCard();
				hands[j].addUnit(mccl);
				try {
					state.getHost().repaint2();
					Thread.sleep(Assets.frameDelay);//wait for visuals to distribute cards to hands
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		mccl = deck.drawCard();
		state.setTrump(mccl.getKind());
		deck.addUnit(mccl);
		// Without a remembered hand, the hand whose findLowest card has the smallest value
		// starts. On a tie, the earlier hand keeps it.
		if (startIndex < 0) {
			BoardState winner = null;
			Card cv = null;
			for (int i = 0; i < hands.length; i++) {
				Card icu = CardUtils.findLowest(mccl.getKind(), hands[i]);
				if (icu != null) {
					if (cv == null) {
						winner = hands[i];
						cv = icu;
					}
					else if (cv.getValue() > icu.getValue()) {
						winner = hands[i];
						cv = icu;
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
	
	public boolean isApplicable(Round arg0) {
		return false;
	}
	
	public int getPriority() {
		return 0;
	}
	
	public void initialize(Round arg0) {}
	
}
