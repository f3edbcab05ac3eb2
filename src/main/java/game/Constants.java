package game;

/**
 * The card kinds (1..4) and values (six to ace) of the 36-card deck.
 */
public class Constants {
	
	public static final short[] KINDS = {1, 2, 3, 4};
	
	public static final short[] VALUES = {6, 7, 8, 9, 10, 11, 12, 13, 14};
	
}
