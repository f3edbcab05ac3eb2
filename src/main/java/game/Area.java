/*
 * Keeps cards in the front count slots of a fixed-size array, with the slots after them null.
 * addCard appends at the end, removeCard closes the gap by shifting later cards down, and drawCard
 * takes slot 0. takeAll appends each table trick's attack card and then its answer. The round and
 * flags are only stored for other code to read.
 */
package game;

/**
 * Cards in an array, in order. Cards are drawn from the front, so a card put back with addCard
 * is drawn last and peekLast shows it.
 */
public class Area implements Deck {
	
	/**
	 * Stored as Object and cast to Card by getCardAt; slots from count up to capacity are null.
	 */
	public Object[] cards;
	public int count = 0;
	public int capacity;
	private Round round;
	private int flags;
	
	public Area(Round round, int flags, int capacity) {
		this.round = round;
		this.flags = flags;
		this.capacity = capacity;
		this.cards = new Object[capacity];
	}
	
	public Area(Round round, int flags, Object[] cards) {
		// Capacity equals the given array's length, so the area starts full and a further addCard
		// overflows the array.
		this(round, flags, cards.length);
		System.arraycopy(cards, 0, this.cards, 0, cards.length);
		this.count = cards.length;
	}
	
	public int size() {
		return this.count;
	}
	
	public boolean isFinished() {
		return this.count <= 0;
	}
	
	public void addCard(Card card) {
		// Requires count below capacity, or the array store throws ArrayIndexOutOfBoundsException.
		this.cards[this.count++] = card;
	}
	
	public void removeCard(Card card) {
		for (int i = 0; i < this.count; i++) {
			// Matching uses equals, so any equal card counts; only the first match goes, and an
			// absent card leaves the area unchanged.
			if (this.cards[i].equals(card)) {
				// With count 4 and a match at index 1, two cards move from 2..3 to 1..2, slot 3 is
				// nulled and count becomes 3.
				System.arraycopy(this.cards, i + 1, this.cards, i, this.count - i - 1);
				this.cards[--this.count] = null;
				return;
			}
		}
	}
	
	public Card getCardAt(int index) {
		return (Card)this.cards[index];
	}
	
	public Card[] getCards() {
		Card[] result = new Card[this.count];
		System.arraycopy(this.cards, 0, result, 0, this.count);
		return result;
	}
	
	public Card[] getCardsOfKind(short kind) {
		// Sized for the worst case, then trimmed to the n matches below.
		Card[] found = new Card[this.count];
		int n = 0;
		for (int i = 0; i < this.count; i++) {
			if (this.getCardAt(i).getKind() == kind) {
				found[n++] = this.getCardAt(i);
			}
		}
		Card[] result = new Card[n];
		System.arraycopy(found, 0, result, 0, n);
		return result;
	}
	
	public Card drawCard() {
		// On an empty area with capacity above zero, slot 0 is null, so null is returned and
		// nothing is removed.
		Card first = this.getCardAt(0);
		this.removeCard(first);
		return first;
	}
	
	public Card peekLast() {
		// With count 0 the index is -1 and the array access throws.
		return this.getCardAt(this.count - 1);
	}
	
	public void takeAll(CardArea board) {
		Pair[] tricks = board.getTricks();
		// The table is only read, not cleared; a trick without an answer adds just its attack
		// card.
		for (int i = 0; i < tricks.length; i++) {
			this.addCard(tricks[i].getFirst());
			if (tricks[i].getSecond() != null) {
				this.addCard(tricks[i].getSecond());
			}
		}
	}
	
	public Round getRound() {
		return this.round;
	}
	
	public void setRound(Round round) {
		this.round = round;
	}
	
	public int getFlags() {
		return this.flags;
	}
	
	public int getStatus() {
		return this.flags;
	}
	
	public void refresh() {
		// Nulling the slots keeps the invariant that slots past count are empty.
		for (int i = 0; i < this.count; i++) {
			this.cards[i] = null;
		}
		this.count = 0;
	}
	
}
