package game;

import javax.microedition.lcdui.Image;

/**
 * One card: rank and suit as shorts, an image, and a back. The rank also sets the board level at
 * the deal.
 */
public interface Card {
	
	public Controllable getBack();
	
	public void setBack(Controllable back);
	
	public short getRank();
	
	public short getSuit();
	
	public Image getImage();
	
}
