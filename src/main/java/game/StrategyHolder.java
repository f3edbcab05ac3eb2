package game;

/**
 * Holds the strategy that picks the human player's cards.
 */
public class StrategyHolder {
	
	private static StrategyHolder instance = new StrategyHolder();
	private Strategy strategy;
	
	public static StrategyHolder getInstance() {
		return instance;
	}
	
	public Strategy getStrategy() {
		return this.strategy;
	}
	
	public void setStrategy(Strategy strategy) {
		this.strategy = strategy;
	}
	
}
