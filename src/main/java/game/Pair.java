package game;

/**
 * One trick on the table: the attack card and the card that answers it, or null.
 */
public class Pair {
	
	private Card first;
	private Card second;
	
	public Pair(Card first, Card second) {
		this.first = first;
		this.second = second;
	}
	
	public Card getFirst() {
		return this.first;
	}
	
	public Card getSecond() {
		return this.second;
	}
	
	public void setSecond(Card answer) {
		this.second = answer;
	}
	
}
