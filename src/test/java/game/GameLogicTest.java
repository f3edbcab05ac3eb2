/*
 * Checks the card logic: strategies, rule ordering, turn passing, refilling, dealing, hand sorting
 * and the save slot. Most tests build hands with pile and a table with table, then bind them into
 * a GameState with game, choosing the trump. deal instead fills the shared RandomSource tiles and
 * runs DealAction. A MIDlet started once before all tests provides the record store, images and a
 * canvas.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import app.game.CardPicker;

/**
 * The rules the jobs rest on. The phone runs beside them for the record store, the images and a
 * screen to host a game.
 */
public class GameLogicTest {
	
	/**
	 * Shared by all tests and never given a trick, so it always stands for an empty table.
	 */
	private static final Hand EMPTY_TABLE = new Hand(null, 6);
	
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}
	
	@Test
	public void basicStrategyLeadsEqualValuesThrowsInTableValuesBeatsCheapestAndGivesUp() {
		// Flags 17 have bit 16 set, marking bot hands; flags 1 mark the player's.
		Area lead = pile(17, t(8, 1), t(8, 2), t(10, 1), t(6, 4));
		Area throwIn = pile(17, t(12, 2), t(10, 3), t(8, 2), t(10, 4));
		Area noThrowIn = pile(17, t(12, 2), t(10, 4), t(9, 3));
		Area defence = pile(17, t(6, 4), t(9, 1), t(8, 1), t(7, 2));
		Area weak = pile(17, t(9, 1), t(6, 2));
		game(4, pile(1), lead, throwIn, noThrowIn, defence, weak);
		// Past its endgame cases HintFinder plays as BasicStrategy.
		Strategy basic = new HintFinder();
		// With trump 4, the non-trumps are 8/1, 8/2 and 10/1; the lowest value is 8, and 8/2 comes
		// with it.
		assertArrayEquals(new Card[] {t(8, 1), t(8, 2)}, basic.chooseAttacks(lead, EMPTY_TABLE));
		Hand table = table(t(8, 1), t(10, 1));
		// The table holds values 8 and 10; 10/4 is a trump and 12/2 is not on the table, which
		// leaves 8/2 and 10/3, and the lower is 8/2.
		assertArrayEquals(new Card[] {t(8, 2)}, basic.chooseAttacks(throwIn, table));
		// 12 and 9 are not on the table, and the 10 is a trump, so nothing is thrown in.
		assertNull(basic.chooseAttacks(noThrowIn, table));
		// 9/1, 8/1 and the trump 6/4 all beat 7/1; non-trumps come first, then the lower value, so
		// 8/1 wins.
		Pair[] answers = basic.chooseAnswers(defence, table(t(7, 1), null));
		assertEquals(t(8, 1), answers[0].getSecond());
		// 9/1 answers 7/1 and is then spent, and 6/2 cannot beat 8/1, so the whole defence gives
		// up.
		assertNull(basic.chooseAnswers(weak, table(t(7, 1), null, t(8, 1), null)));
	}
	
	@Test
	public void hintFinderLeadsTheLowestTrumpWhenAllButOneAreTrumpsAndPlaysALastCard() {
		Area trumps = pile(17, t(12, 1), t(9, 4), t(7, 4));
		Area oneTrump = pile(17, t(12, 1), t(7, 4));
		Area last = pile(17, t(12, 1));
		game(4, pile(1), trumps, oneTrump, last);
		HintFinder hint = new HintFinder();
		assertArrayEquals(new Card[] {t(7, 4)}, hint.chooseAttacks(trumps, EMPTY_TABLE));
		// The table shows 7 and 9; the expected answer is the trump seven, which the basic
		// throw-in would skip because it is a trump.
		assertArrayEquals(new Card[] {t(7, 4)}, hint.chooseAttacks(oneTrump, table(t(7, 1), t(9, 1))));
		assertArrayEquals(new Card[] {t(12, 1)}, hint.chooseAttacks(last, EMPTY_TABLE));
	}
	
	@Test
	public void botStrategyLeadsAKindTheOpponentLacksOrAboveItsOnlyCardUntilTheStackRunsLow() {
		Area stack = pile(1);
		for (int i = 0; i < 20; i++) {
			// i gives value 6 + i % 9 and kind 1 + i / 9: kind 1 holds 6..14, kind 2 holds 6..14,
			// and kind 3 holds 6 and 7, for twenty cards.
			stack.addCard(t(6 + i % 9, 1 + i / 9));
		}
		Area player = pile(1, t(7, 1), t(8, 1), t(10, 3));
		Area bot = pile(17, t(6, 1), t(9, 2), t(13, 4));
		BotStrategy strategy = new BotStrategy();
		strategy.setup(game(4, stack, player, bot));
		// The player holds kinds 1 and 3 but no kind 2, so the bot leads its 9/2.
		assertArrayEquals(new Card[] {t(9, 2)}, strategy.chooseAttacks(bot, EMPTY_TABLE));
		// Against the opponent's only card of a kind it leads a higher one of that kind.
		Area above = pile(17, t(7, 3), t(12, 3), t(13, 4));
		// The player's only kind-3 card is the 10, so 12/3 is expected rather than 7/3.
		game(4, stack, pile(1, t(10, 3), t(8, 1), t(9, 1)), above);
		assertArrayEquals(new Card[] {t(12, 3)}, strategy.chooseAttacks(above, EMPTY_TABLE));
		// bot still belongs to the first game, whose stack is this same pile, so shortening it
		// here changes what that game sees.
		while (stack.size() > 3) {
			stack.drawCard();
		}
		// With three cards left in the stack, the lowest non-trump, 6/1, is led.
		assertArrayEquals(new Card[] {t(6, 1)}, strategy.chooseAttacks(bot, EMPTY_TABLE));
	}
	
	@Test
	public void rulesGiveThePlayersHandToThePickerAndABotsToAStrategyByPriority() {
		Area stack = pile(1, t(6, 1));
		Area player = pile(1);
		Area bot = pile(17);
		GameState game = game(4, stack, player, bot);
		// Building the picker is expected to make it the held strategy that the player's hand
		// gets.
		CardPicker picker = new CardPicker(game, new BaseCanvas(null, Phone.start()));
		assertSame(picker, Rules.bestStrategy(game, player));
		assertTrue(Rules.bestStrategy(game, bot) instanceof BotStrategy);
		stack.drawCard();
		// Once the last stack card is drawn, HintFinder comes before BotStrategy.
		assertTrue(Rules.bestStrategy(game, bot) instanceof HintFinder);
		game.setPhase((short) 3);
		// In phase 3, DealAction drops out; BotStrategy leads although it is listed after
		// FillAction, so its priority must be strictly higher.
		Rule[] sorted = Rules.filterAndSort(game, new Rule[] {new DealAction(), new FillAction(), new BotStrategy()});
		assertEquals(2, sorted.length);
		assertTrue(sorted[0] instanceof BotStrategy);
		assertTrue(sorted[1] instanceof FillAction);
	}
	
	@Test
	public void aBeatenAttackPassesTheTurnToTheDefenderAndATakenOneSkipsIt() {
		Area defender = pile(17, t(9, 1));
		GameState game = game(4, pile(1), pile(17, t(7, 1)), defender);
		// With trump 4, the defender's 9/1 beats the 7/1 attack, so its hand empties and the turn
		// passes to index 1.
		game.play(false);
		assertEquals(0, defender.size());
		assertEquals(1, game.getCurrentIndex());
		defender = pile(17, t(6, 1));
		game = game(4, pile(1), pile(17, t(7, 1)), defender);
		game.play(false);
		// 6/1 cannot beat 7/1, so takeAll appends the attack after the card already held, and the
		// turn stays at index 0.
		assertArrayEquals(new Card[] {t(6, 1), t(7, 1)}, defender.getCards());
		assertEquals(0, game.getCurrentIndex());
	}
	
	@Test
	public void fillTopsUpInPlayerOrderAfterAStepUntilTheStackEnds() {
		Area stack = pile(1, t(6, 1), t(7, 1), t(8, 1));
		Area first = pile(1, t(9, 2), t(10, 2), t(11, 2), t(12, 2));
		Area second = pile(17, t(9, 3), t(10, 3), t(11, 3), t(12, 3));
		GameState game = game(4, stack, first, second);
		FillAction fill = new FillAction();
		// Not applicable until the phase becomes 3.
		assertFalse(fill.isApplicable(game));
		game.setPhase((short) 3);
		assertTrue(fill.isApplicable(game));
		fill.apply(game);
		// From the stack front, the first hand takes two cards to reach six, and the second takes
		// the one that is left.
		assertArrayEquals(new Card[] {t(6, 1), t(7, 1)}, new Card[] {first.getCardAt(4), first.getCardAt(5)});
		assertEquals(5, second.size());
		assertEquals(t(8, 1), second.getCardAt(4));
	}
	
	@Test
	public void dealGivesSixEachDrawsFromTheFrontWithTheTrumpLastPicksTheOpenerAndRotatesInRange() {
		Tile[] tiles = RandomSource.getInstance().cards;
		for (int i = 0; i < tiles.length; i++) {
			// Fills all 36 slots in order; for example, index 12 holds value 6 + 3 = 9 of kind 1 +
			// 1 = 2.
			tiles[i] = t(6 + i % 9, 1 + i / 9);
		}
		Round game = deal(-1);
		BoardState player = game.getPlayers()[0];
		BoardState bot = game.getPlayers()[1];
		assertEquals(6, player.size());
		// The player ends with tiles[10] and the bot with tiles[11], consistent with dealing one
		// card at a time in turn.
		assertSame(tiles[10], player.getCardAt(5));
		assertSame(tiles[11], bot.getCardAt(5));
		// The thirteenth card, the nine of kind 2, sets the trump and lies under the stack.
		assertEquals(2, game.getTrump());
		Deck stack = game.getDeck();
		// 36 cards less twelve dealt leaves 24, with the trump card included at the bottom.
		assertEquals(24, stack.size());
		assertSame(tiles[12], stack.peekLast());
		// Draws come from the front, so tiles[13] follows the twelve dealt cards.
		assertSame(tiles[13], stack.drawCard());
		while (stack.size() > 1) {
			stack.drawCard();
		}
		assertSame(tiles[12], stack.drawCard());
		// The bot holds the lowest trump, the six of kind 2; after a game the hand before the loser
		// opens instead.
		assertSame(bot, game.getCurrentHand());
		Round again = deal(1);
		assertSame(again.getPlayers()[0], again.getCurrentHand());
		// The rotation before a deal draws within its range.
		for (int i = 0; i < 20; i++) {
			// Twenty draws, each required to fall between 1 and the bound, both included.
			int draw = RandomSource.getInstance().randomInt(360000000);
			assertTrue(draw + "", draw >= 1 && draw <= 360000000);
		}
	}
	
	@Test
	public void playStrategyPlayableBeatsAndLowestExcluding() {
		Hand table = table(t(8, 1), t(10, 1));
		// Any card may open an empty table.
		assertTrue(PlayStrategy.isPlayable(t(14, 3), EMPTY_TABLE));
		assertTrue(PlayStrategy.isPlayable(t(8, 2), table));
		assertTrue(PlayStrategy.isPlayable(t(10, 3), table));
		assertFalse(PlayStrategy.isPlayable(t(9, 1), table));
		assertTrue(PlayStrategy.beats(t(8, 1), t(9, 1), (short) 4));
		assertFalse(PlayStrategy.beats(t(8, 1), t(7, 1), (short) 4));
		// A trump beats any non-trump, even an ace.
		assertTrue(PlayStrategy.beats(t(14, 1), t(6, 4), (short) 4));
		// A card of another non-trump kind never beats, whatever its value.
		assertFalse(PlayStrategy.beats(t(8, 1), t(14, 2), (short) 4));
		Card[] cards = {t(6, 1), t(9, 2), t(7, 4)};
		assertEquals(t(6, 1), new BotStrategy().findLowestExcluding((short) 4, cards));
		// Excluding kind 1 leaves 9/2 and 7/4, and the lower is 7/4.
		assertEquals(t(7, 4), new BotStrategy().findLowestExcluding((short) 1, cards));
	}
	
	@Test
	public void soundManagerSortsThePlayersHandByValueOrGroupsItByKindWithTheTrumpLast() {
		Area sorted = pile(1, t(12, 1), t(6, 4), t(9, 2), t(7, 1));
		Area bot = pile(17, t(14, 1), t(6, 1), t(9, 3));
		// Only the player's hand, flags 1, is sorted; the bot's hand with flags 17 keeps its
		// order.
		SoundManager.sortByValue = true;
		SoundManager.applyTo(game(4, pile(1), sorted, bot));
		assertArrayEquals(new Card[] {t(6, 4), t(7, 1), t(9, 2), t(12, 1)}, sorted.getCards());
		assertArrayEquals(new Card[] {t(14, 1), t(6, 1), t(9, 3)}, bot.getCards());
		Area grouped = pile(1, t(12, 1), t(6, 4), t(9, 2), t(7, 1));
		SoundManager.sortByValue = false;
		SoundManager.groupByKind = true;
		SoundManager.applyTo(game(1, pile(1), grouped, bot));
		// Reset before the assertion so a failure cannot leave grouping on for later tests.
		SoundManager.groupByKind = false;
		// With trump 1, kinds 2 and 4 come first and kind 1 comes last, with 12/1 and 7/1 keeping
		// their order within their kind.
		assertArrayEquals(new Card[] {t(9, 2), t(6, 4), t(12, 1), t(7, 1)}, grouped.getCards());
	}
	
	@Test
	public void saveSlotReplacesItsRecordAndReadsItBack() throws Exception {
		SaveSlot slot = SaveSlot.getGameSave();
		slot.save(out -> out.writeUTF("first"));
		// The second save replaces the first instead of adding a record.
		slot.save(out -> out.writeUTF("second"));
		String[] read = new String[1];
		slot.load(in -> read[0] = in.readUTF());
		assertEquals("second", read[0]);
		// Opens without creating, so the count comes from the store written above.
		assertEquals(1, RecordStore.openRecordStore("game", false).getNumRecords());
	}
	
	private static Tile t(int value, int kind) {
		return new Tile((short) value, (short) kind);
	}
	
	private static Area pile(int flags, Card... cards) {
		// Capacity 36 lets a whole deck fit.
		Area pile = new Area(null, flags, 36);
		for (int i = 0; i < cards.length; i++) {
			pile.addCard(cards[i]);
		}
		return pile;
	}
	
	/** Attack and answer in turn; a null answer leaves the trick waiting. */
	private static Hand table(Card... cards) {
		Hand table = new Hand(null, 6);
		for (int i = 0; i < cards.length; i += 2) {
			// Takes its arguments in attack and answer pairs, so an even number of arguments is
			// needed.
			table.findOrAddTrick(cards[i]).setSecond(cards[i + 1]);
		}
		return table;
	}
	
	/** A game over the given stack and hands, joined as RandomSource.createGame joins one. */
	private static GameState game(int trump, Area stack, Area... hands) {
		GameState game = new GameState(stack, hands, new BaseCanvas(null, Phone.start()));
		// Each pile must point back to the game, because strategies read the trump through
		// hand.getRound().
		stack.setRound(game);
		for (int i = 0; i < hands.length; i++) {
			hands[i].setRound(game);
		}
		game.setTrump((short) trump);
		return game;
	}
	
	/** Deals the shared tiles to a player and a bot, with the given hand remembered as the loser. */
	private static Round deal(int loser) {
		// -1 names no hand, so the holder of the lowest trump opens.
		RandomSource.getInstance().setLastLoser(loser);
		Round game = RandomSource.getInstance().createGame(new BoardState[] {pile(1), pile(17)},
				new BaseCanvas(null, Phone.start()));
		new DealAction().setup(game);
		return game;
	}
	
}
