package game;

/**
 * Cards in an array, in order. Cards are drawn from the front, so a card put back with addUnit
 * is drawn last and peekCard shows it.
 */
public class Area implements Deck {
	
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
	
	public void addUnit(Card unit) {
		this.cards[this.count++] = unit;
	}
	
	public void removeUnit(Card unit) {
		for (int i = 0; i < this.count; i++) {
			if (this.cards[i].equals(unit)) {
				System.arraycopy(this.cards, i + 1, this.cards, i, this.count - i - 1);
				this.cards[--this.count] = null;
				return;
			}
		}
	}
	
	public Card getUnitAt(int index) {
		return (Card)this.cards[index];
	}
	
	public Card[] getUnits() {
		Card[] result = new Card[this.count];
		System.arraycopy(this.cards, 0, result, 0, this.count);
		return result;
	}
	
	public Card[] getUnitsByKind(short kind) {
		Card[] found = new Card[this.count];
		int n = 0;
		for (int i = 0; i < this.count; i++) {
			if (this.getUnitAt(i).getKind() == kind) {
				found[n++] = this.getUnitAt(i);
			}
		}
		Card[] result = new Card[n];
		System.arraycopy(found, 0, result, 0, n);
		return result;
	}
	
	public Card drawCard() {
		Card first = this.getUnitAt(0);
		this.removeUnit(first);
		return first;
	}
	
	public Card peekCard() {
		return this.getUnitAt(this.count - 1);
	}
	
	public void apply(CardArea board) {
		Pair[] tricks = board.getTricks();
		for (int i = 0; i < tricks.length; i++) {
			this.addUnit(tricks[i].getFirst());
			if (tricks[i].getSecond() != null) {
				this.addUnit(tricks[i].getSecond());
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
		for (int i = 0; i < this.count; i++) {
			this.cards[i] = null;
		}
		this.count = 0;
	}
	
}
