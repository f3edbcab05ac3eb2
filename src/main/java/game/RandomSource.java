/*
 * Holds the shared 36-card array and a multiplicative generator used to mix it. shuffleCards sorts
 * the cards by freshly generated random keys, and rotateCards moves a random number of cards from
 * the front to the back. createGame wraps the same array as the deck of a new Round. The class
 * also keeps which hand lost last, which DealAction reads to choose the starter.
 */
package game;

import java.util.Random;

public class RandomSource {
	
	/**
	 * These are the constants of the minimal standard generator; quotient and remainder are
	 * modulus / multiplier and modulus % multiplier, used for Schrage's overflow-free step.
	 */
	private long multiplier = 0x41A7L; //16807
	private long modulus = 0x7FFFFFFFL; //2147483647
	private long quotient = 0x1F31DL; //127773
	private long remainder = 0xB14L; //2836
	/**
	 * Mixed into the state by XOR before and after each step.
	 */
	private long seed = 0x75BCD15L; //123456789
	private long state;
	private int bucketSize = 10000000;
	/**
	 * -1 means no loser; 0 and 1 index the hands.
	 */
	private int lastLoser = -1;
	public Tile[] cards = new Tile[36];
	private static RandomSource instance = new RandomSource();
	
	private RandomSource() {
		// Cards are filled in kind-major order, so index k = i * VALUES.length + j.
		int k = 0;
		for (int i = 0; i < Constants.KINDS.length; i++) {
			for (int j = 0; j < Constants.VALUES.length; j++) {
				this.cards[k++] = new Tile(Constants.VALUES[j], Constants.KINDS[i]);
			}
		}
	}
	
	public void shuffleCards() {
		this.shuffleDeck(this.cards);
	}
	
	public void rotateCards() {
		this.rotateDeck(this.cards);
	}
	
	public Round createGame(BoardState[] hands, Host host) {
		Area deck = new Area(null, 1, this.cards);
		GameState gs = new GameState(deck, hands, host);
		deck.setRound(gs);
		for (int i = 0; i < hands.length; i++) {
			hands[i].setRound(gs);
		}
		return gs;
	}
	
	public Card findCard(short value, short kind) {
		Tile probe = new Tile(value, kind);
		for (int i = 0; i < this.cards.length; i++) {
			if (this.cards[i].equals(probe)) {
				return this.cards[i];
			}
		}
		return null;
	}
	
	public int getLastLoser() {
		return this.lastLoser;
	}
	
	public void setLastLoser(int loser) {
		this.lastLoser = loser;
	}
	
	private void rotateDeck(Tile[] deck) {
		int bucket = -1;
		if (deck.length > 1) {
			// draw lies in 1..length*bucketSize, and the loop maps it to a bucket from 1 to
			// length: draw 25,000,000 falls in [20M,30M), giving 3. A draw equal to
			// length*bucketSize matches no bucket and leaves -1, so no rotation happens.
			int draw = this.randomInt(deck.length * this.bucketSize);
			int end = (deck.length - 1) * this.bucketSize;
			for (int i = 0; i <= end; i += this.bucketSize) {
				if (i <= draw && draw < i + this.bucketSize) {
					bucket = i / this.bucketSize + 1;
					break;
				}
			}
		}
		// Rotates left by bucket: five cards abcde with bucket 2 become cdeab. The first bucket
		// cards are saved in temp before they are overwritten.
		if (bucket > 0 && bucket < deck.length) {
			Tile[] temp = new Tile[bucket];
			for (int i = 0; i < deck.length; i++) {
				if (i < bucket) {
					temp[i] = deck[i];
				}
				int next = i + bucket;
				if (next < deck.length) {
					deck[i] = deck[next];
				}
				else {
					deck[i] = temp[next - deck.length];
				}
			}
		}
	}
	
	private void shuffleDeck(Tile[] deck) {
		sortDescending(deck, randomInts(deck.length));
	}
	
	/**
	 * Selection sort that swaps keys and objects together. keys ends sorted, and its length must not
	 * exceed that of items.
	 */
	public void sortDescending(Object[] items, int[] keys) {
		for (int k = 0; k < keys.length; k++) {
			int max = k;
			int key = keys[max];
			for (int i = k + 1; i < keys.length; i++) {
				if (keys[i] > key) {
					max = i;
					key = keys[max];
				}
			}
			if (max != k) {
				keys[max] = keys[k];
				keys[k] = key;
				Object buffer = items[max];
				items[max] = items[k];
				items[k] = buffer;
			}
		}
	}
	
	public void sortAscending(Object[] items, int[] keys) {
		for (int k = 0; k < keys.length; k++) {
			int min = k;
			int key = keys[min];
			for (int i = k + 1; i < keys.length; i++) {
				if (keys[i] < key) {
					min = i;
					key = keys[min];
				}
			}
			if (min != k) {
				keys[min] = keys[k];
				keys[k] = key;
				Object buffer = items[min];
				items[min] = items[k];
				items[k] = buffer;
			}
		}
	}
	
	public int[] randomInts(int count) {
		this.seed(System.currentTimeMillis());
		int[] result = null;
		if (count > 0) {
			result = new int[count];
			for (int i = 0; i < count; i++) {
				result[i] = this.nextRandom();
			}
		}
		return result;
	}
	
	public int randomInt(int upperLimit) {
		this.seed(new Random().nextLong());
		// abs of the remainder is 0..upperLimit-1, so the increment gives 1..upperLimit.
		long result = Math.abs(this.nextRandom() % upperLimit);
		if (result + 1 > result) {
			result = result + 1;
		}
		return (int) result;
	}
	
	private int nextRandom() {
		this.state = this.state ^ this.seed;
		long quotient = this.state / this.quotient;
		this.state = this.multiplier * (this.state - quotient * this.quotient) - this.remainder * quotient;
		if (this.state < 0) {
			this.state = this.state + this.modulus;
		}
		// The output comes from a fresh java.util.Random seeded with the state, while the state
		// itself goes back to its XORed form.
		int result = new Random(this.state).nextInt();
		this.state = this.state ^ this.seed;
		return result;
	}
	
	private void seed(long value) {
		this.state = value;
		// Ten warm-up steps move the state away from the raw input value.
		for (int i = 0; i < 10; i++) {
			this.nextRandom();
		}
	}
	
	public static RandomSource getInstance() {
		return RandomSource.instance;
	}
}
