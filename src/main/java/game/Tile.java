/*
 * A card as a value and kind pair whose image is loaded lazily. equals and hashCode use only value
 * and kind, so two separately built cards match, for example in Area.removeCard.
 */
package game;

import javax.microedition.lcdui.Image;

/**
 * One of the 36 cards: its value (getValue, 6..14) and its kind (getKind, 1..4).
 */
public class Tile implements Card {
	
	private short value;
	private short kind;
	private Image image;
	private Controllable back;
	
	public Tile(short value, short kind) {
		this.value = value;
		this.kind = kind;
	}
	
	public short getKind() {
		return this.kind;
	}
	
	public short getValue() {
		return this.value;
	}
	
	/**
	 * Loaded on first use and kept.
	 */
	public Image getImage() {
		if (this.image == null) {
			// Turns kind 1..4 and value 6..14 into zero-based indexes; the nine of kind 2 gives
			// (1, 3).
			this.image = Assets.loadCardImage(this.getKind() - 1, this.getValue() - 6);
		}
		return this.image;
	}
	
	public Controllable getBack() {
		return this.back;
	}
	
	public void setBack(Controllable back) {
		this.back = back;
	}
	
	public boolean equals(Object other) {
		return other instanceof Tile && ((Tile)other).value == this.value
				&& ((Tile)other).kind == this.kind;
	}
	
	public int hashCode() {
		// Consistent with equals: kind 2, value 9 gives 71.
		return this.kind * 31 + this.value;
	}
	
}
