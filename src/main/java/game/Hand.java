package game;

import java.util.Vector;

/**
 * The table: the tricks of one step, each an attack card and its answer.
 */
public class Hand implements CardArea {
	
	private Vector tricks;
	
	public Hand(Round state, int capacity) {
		this.tricks = new Vector(capacity);
	}
	
	public int size() {
		return this.tricks.size();
	}
	
	public Pair[] getTricks() {
		Pair[] result = new Pair[this.tricks.size()];
		this.tricks.copyInto(result);
		return result;
	}
	
	/**
	 * The trick led by the card, or null.
	 */
	public Pair findTrick(Card card) {
		for (int i = 0; i < this.tricks.size(); i++) {
			Pair trick = (Pair)this.tricks.elementAt(i);
			if (trick.getFirst().equals(card)) {
				return trick;
			}
		}
		return null;
	}
	
	/**
	 * The trick led by the card; a new one is laid down when there is none.
	 */
	public Pair findOrAddTrick(Card card) {
		Pair trick = this.findTrick(card);
		if (trick == null) {
			trick = new Pair(card, null);
			this.tricks.addElement(trick);
		}
		return trick;
	}
	
	/**
	 * The tricks still waiting for an answer.
	 */
	public Pair[] getUnanswered() {
		Vector waiting = new Vector();
		for (int i = 0; i < this.tricks.size(); i++) {
			Pair trick = (Pair)this.tricks.elementAt(i);
			if (trick.getSecond() == null) {
				waiting.addElement(trick);
			}
		}
		Pair[] result = new Pair[waiting.size()];
		waiting.copyInto(result);
		return result;
	}
	
	/**
	 * The attack cards.
	 */
	public Card[] getAttacks() {
		Card[] result = new Card[this.tricks.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Pair)this.tricks.elementAt(i)).getFirst();
		}
		return result;
	}
	
	/**
	 * The answers.
	 */
	public Card[] getAnswers() {
		Vector answers = new Vector();
		for (int i = 0; i < this.tricks.size(); i++) {
			Card answer = ((Pair)this.tricks.elementAt(i)).getSecond();
			if (answer != null) {
				answers.addElement(answer);
			}
		}
		Card[] result = new Card[answers.size()];
		answers.copyInto(result);
		return result;
	}
	
	public int getStatus() {
		return this.tricks.isEmpty() ? STATE_NONE : STATE_PLAY;
	}
	
	/**
	 * Clears the table for the next step.
	 */
	public void refresh() {
		this.tricks.removeAllElements();
	}
	
}
