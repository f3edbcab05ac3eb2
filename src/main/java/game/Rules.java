package game;

/**
 * The game's stages and the bot's strategies.
 */
public class Rules {
	
	private static Rule[] stages = {new DealAction(), new FillAction()};
	private static Rule[] strategies = {new HintFinder(), new BotStrategy()};
	
	public static Rule[] getStages() {
		return stages;
	}
	
	public static void setupAll(Round state) {
		for (int i = 0; i < stages.length; i++) {
			stages[i].setup(state);
		}
		for (int i = 0; i < strategies.length; i++) {
			strategies[i].setup(state);
		}
	}
	
	/**
	 * The applicable rules, highest priority first; equal priorities keep their given order.
	 */
	public static Rule[] filterAndSort(Round state, Rule[] rules) {
		Rule[] found = new Rule[rules.length];
		int n = 0;
		for (int i = 0; i < rules.length; i++) {
			if (rules[i].isApplicable(state)) {
				int j = n++;
				for (; j > 0 && found[j - 1].getPriority() < rules[i].getPriority(); j--) {
					found[j] = found[j - 1];
				}
				found[j] = rules[i];
			}
		}
		Rule[] result = new Rule[n];
		System.arraycopy(found, 0, result, 0, n);
		return result;
	}
	
	/**
	 * The human's hand (flag bit 16 clear) plays through the held picker, a bot's through the
	 * first applicable strategy.
	 */
	public static Strategy bestStrategy(Round state, BoardState hand) {
		if ((hand.getFlags() & 16) <= 0) {
			return StrategyHolder.getInstance().getStrategy();
		}
		return (Strategy)filterAndSort(state, strategies)[0];
	}
	
}
