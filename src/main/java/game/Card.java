package game;

import javax.microedition.lcdui.Image;

/**
 * One card: kind and value as shorts, an image, and a back. The kind of one card sets the trump at
 * the deal.
 */
public interface Card {
	
	public Controllable getBack();
	
	public void setBack(Controllable back);
	
	public short getKind();
	
	public short getValue();
	
	public Image getImage();
	
}
