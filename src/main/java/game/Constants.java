package game;

/**
 * The card kinds (SMALL_KINDS, 1..4) and values (LARGE_KINDS, six to ace) of the 36-card deck.
 */
public class Constants {
	
	public static final short[] SMALL_KINDS = {1, 2, 3, 4};
	
	public static final short[] LARGE_KINDS = {6, 7, 8, 9, 10, 11, 12, 13, 14};
	
}
