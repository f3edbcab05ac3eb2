package game;

/**
 * The bot's hand, face down.
 */
public class Panel extends PathView {
	
	public Panel(Round state, Host host) {
		super(state, host);
	}
	
	public Point getPosition() {
		return Assets.botHandPos;
	}
	
	/**
	 * Takes only hands whose flag bit 16 is set.
	 */
	public boolean accepts(BoardState candidate) {
		return (candidate.getFlags() & 16) != 0;
	}
	
}
