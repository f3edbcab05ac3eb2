/*
 * Drives the emulated MIDlet by key presses and checks each menu entry and the in-game controls.
 * Game tests wait until the CardPicker in StrategyHolder is active, read the round through it, and
 * use local copies of the throw-in and beat rules to pick cards. choose then moves the lifted card
 * to the pick. Each test has to return the menu marker to the first entry, because the next test's
 * presses start from there.
 */
package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import app.game.CardPicker;
import app.game.RulesScreen;

/**
 * One test a job, played on the running MIDlet with its keys. Each starts and ends on the menu
 * with the marker on the first entry.
 */
public class JobsTest {
	
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}
	
	@Test
	public void startShowsTwoSplashesThenTheMenu() {
		// The list holds the screens started so far, in order.
		assertEquals(started.toString(), 3, started.size());
		assertEquals(BaseCanvas.class, started.get(0).getClass());
		assertEquals(BaseCanvas.class, started.get(1).getClass());
		// The two splashes must show different images.
		assertNotSame(((BaseCanvas) started.get(0)).backImage, ((BaseCanvas) started.get(1)).backImage);
		assertTrue(started.get(2) instanceof MenuScreen);
	}
	
	@Test
	public void menuMarkerMovesAndWrapsAtBothEnds() {
		press(UP, UP, FIRE); // up from the first entry wraps to exit, then about
		awaitScreen(ToggleScreen.class);
		// Two right presses leave the about screen.
		press(RIGHT, RIGHT);
		awaitScreen(MenuScreen.class);
		press(DOWN, DOWN, DOWN, FIRE); // down from about to exit, wraps to new game, then options
		awaitScreen(OptionsScreen.class);
		press(LEFT);
		awaitScreen(MenuScreen.class);
		// Moves the marker from options back to the first entry.
		press(UP);
	}
	
	@Test
	public void newGameDealsSixEachAndTakesTheTrumpFromTheLastStackCard() {
		press(FIRE);
		CardPicker picker = awaitTurn();
		Round game = round(picker);
		assertEquals(6, picker.getHand().size());
		// The bot may already have opened before the player's turn, so its laid attacks count
		// toward its six.
		assertEquals(6, game.getPlayers()[1].size() + game.getTable().getAttacks().length);
		assertEquals(24, game.getDeck().size());
		// The trump is the kind of the card at the bottom of the stack.
		assertEquals(game.getDeck().peekLast().getKind(), game.getTrump());
		leave();
	}
	
	@Test
	public void playerAttackRefusesAnUnplayableCardAndLaysAPlayableOne() {
		// Waits for a player attack with one to four tricks down, the bot holding more than one
		// card, and the hand holding both a card whose value is not on the table and one whose
		// value is.
		CardPicker picker = playUntil(p -> !defending(p) && round(p).getTable().size() > 0
				&& round(p).getTable().size() < 5 && round(p).getPlayers()[1].size() > 1
				&& find(p, c -> !onTable(p, c)) >= 0 && find(p, c -> onTable(p, c)) >= 0);
		BoardState hand = picker.getHand();
		int refused = find(picker, c -> !onTable(picker, c));
		int laid = find(picker, c -> onTable(picker, c));
		Card card = hand.getCardAt(laid);
		int tricks = round(picker).getTable().size();
		// Starting at index 0, refused right presses lift the unplayable card.
		choose(refused, hand.size());
		assertTrue(picker.isActive());
		// The refused card leaves the picker active and the table unchanged.
		assertEquals(tricks, round(picker).getTable().size());
		// Steps from the refused index onward with wrap-around: size 5, refused 3, laid 1 gives (1
		// - 3 + 5) % 5 = 2 steps, 3 to 4 to 0... that is 2 steps to 0, so laid must be reached as
		// (laid - refused) mod size, here 3 steps: 3, 4, 0, 1.
		choose((laid - refused + hand.size()) % hand.size(), hand.size());
		await(() -> picker.isActive());
		assertFalse(Arrays.asList(hand.getCards()).contains(card));
		assertTrue(Arrays.asList(round(picker).getTable().getAttacks()).contains(card));
		leave();
	}
	
	@Test
	public void playerDefenceRefusesACardThatDoesNotBeatAndLaysOneThatDoes() {
		CardPicker picker = playUntil(p -> defending(p) && find(p, c -> beats(p, c)) >= 0
				&& find(p, c -> !beats(p, c)) >= 0);
		BoardState hand = picker.getHand();
		Pair attack = round(picker).getTable().getUnanswered()[0];
		int refused = find(picker, c -> !beats(picker, c));
		int laid = find(picker, c -> beats(picker, c));
		Card card = hand.getCardAt(laid);
		choose(refused, hand.size());
		assertTrue(picker.isActive());
		// The attack must still lack an answer after the refusal.
		assertNull(attack.getSecond());
		choose((laid - refused + hand.size()) % hand.size(), hand.size());
		// The answer must be that exact card.
		await(() -> attack.getSecond() == card);
		leave();
	}
	
	@Test
	public void firstButtonTakesTheTableIntoTheDefendersHand() {
		CardPicker picker = playUntil(p -> defending(p));
		BoardState hand = picker.getHand();
		Card attack = round(picker).getTable().getUnanswered()[0].getFirst();
		// DOWN moves to the first button and FIRE takes the table.
		press(DOWN, FIRE);
		await(() -> Arrays.asList(hand.getCards()).contains(attack));
		leave();
	}
	
	@Test
	public void secondButtonLeavesTheGameForTheMenu() {
		press(FIRE);
		CardPicker picker = awaitTurn();
		// SaveScreen is the screen shown during a game.
		assertTrue(screen() instanceof SaveScreen);
		// DOWN reaches the buttons, RIGHT selects the second one, and FIRE presses it.
		press(DOWN, RIGHT, FIRE);
		awaitScreen(MenuScreen.class);
		assertFalse(picker.isActive()); // the game thread no longer waits for the player
	}
	
	@Test
	public void wholeGameAlwaysTakingEndsWithThePlayerRecordedAsLoser() {
		int lost = SoundManager.playerLosses;
		press(FIRE);
		awaitScreen(SaveScreen.class);
		// Taking at every turn means the player never beats an attack, so the game ends with the
		// player losing.
		await(() -> {
			CardPicker picker = picker();
			if (picker != null && picker.isActive()) {
				press(DOWN, FIRE);
			}
			return screen() instanceof MenuScreen;
		});
		// Index 0 is the player's hand.
		assertEquals(0, RandomSource.getInstance().getLastLoser());
		assertEquals(lost + 1, SoundManager.playerLosses);
		int[] saved = new int[1];
		// The option record begins with the loss count as an int.
		SaveSlot.getOptionStorage().load(in -> saved[0] = in.readInt());
		assertEquals(lost + 1, saved[0]);
	}
	
	@Test
	public void optionsToggleEachRowAndComeBackFromTheRecordStore() throws Exception {
		boolean sound = SoundManager.getEnabled();
		boolean sort = SoundManager.sortByValue;
		boolean group = SoundManager.groupByKind;
		press(DOWN, FIRE);
		awaitScreen(OptionsScreen.class);
		// Toggles the three rows in turn.
		press(FIRE, DOWN, FIRE, DOWN, FIRE);
		assertEquals(!sound, SoundManager.getEnabled());
		assertEquals(!sort, SoundManager.sortByValue);
		assertEquals(!group, SoundManager.groupByKind);
		press(FIRE, LEFT); // the last row back, so that the two sort rows differ when saved
		awaitScreen(MenuScreen.class);
		// A fresh copy of the class loads the settings as the next start does.
		Class<?> loaded = Class.forName("game.SoundManager", true, freshLoader());
		assertEquals(!sound, loaded.getMethod("getEnabled").invoke(null));
		assertEquals(!sort, loaded.getField("sortByValue").get(null));
		// Grouping was switched back before leaving, so it is stored unchanged.
		assertEquals(group, loaded.getField("groupByKind").get(null));
		press(FIRE);
		awaitScreen(OptionsScreen.class);
		// Switches sound and sorting back so that later tests see the starting settings.
		press(FIRE, DOWN, FIRE, LEFT);
		awaitScreen(MenuScreen.class);
		press(UP);
	}
	
	@Test
	public void rulesPageForwardAndBackAndFireReturns() {
		press(DOWN, DOWN, FIRE);
		RulesScreen rules = awaitScreen(RulesScreen.class);
		press(RIGHT, RIGHT); // to the third page
		assertTrue(rules.isActive());
		press(RIGHT); // past the last page
		assertFalse(rules.isActive());
		awaitScreen(MenuScreen.class);
		press(FIRE);
		rules = awaitScreen(RulesScreen.class);
		press(RIGHT, LEFT); // back to the first page
		assertTrue(rules.isActive());
		press(LEFT); // before the first page
		assertFalse(rules.isActive());
		awaitScreen(MenuScreen.class);
		press(FIRE);
		rules = awaitScreen(RulesScreen.class);
		press(FIRE);
		assertFalse(rules.isActive());
		awaitScreen(MenuScreen.class);
		// Rules is the third entry, so two presses up bring the marker back to the first.
		press(UP, UP);
	}
	
	@Test
	public void aboutSelectFlipsTheImageAndBackReturns() {
		press(DOWN, DOWN, DOWN, FIRE);
		ToggleScreen about = awaitScreen(ToggleScreen.class);
		Image shown = about.backImage;
		press(LEFT);
		// Each LEFT press flips the image, so a second press restores it.
		assertNotSame(shown, about.backImage);
		press(LEFT);
		assertSame(shown, about.backImage);
		press(RIGHT, RIGHT);
		assertFalse(about.isActive());
		awaitScreen(MenuScreen.class);
		// About is the fourth entry.
		press(UP, UP, UP);
	}
	
	private static CardPicker picker() {
		Strategy strategy = StrategyHolder.getInstance().getStrategy();
		return strategy instanceof CardPicker ? (CardPicker) strategy : null;
	}
	
	/** The game the picker plays in. */
	private static Round round(CardPicker picker) {
		// The round is read straight from the picker's field.
		return picker.state;
	}
	
	private static CardPicker awaitTurn() {
		await(() -> picker() != null && picker().isActive());
		return picker();
	}
	
	/** Leaves the running game with the second button, unless it has ended already. */
	private static void leave() {
		// The game may already have ended on the menu; the buttons are pressed only while the
		// player is to move.
		await(() -> screen() instanceof MenuScreen || picker() != null && picker().isActive());
		if (!(screen() instanceof MenuScreen)) {
			press(DOWN, RIGHT, FIRE);
		}
		awaitScreen(MenuScreen.class);
	}
	
	/**
	 * Deals and plays as a plain player would, beating or throwing in where it can and taking or
	 * stopping where it cannot, until the wanted turn waits for the player.
	 */
	private static CardPicker playUntil(Predicate<CardPicker> wanted) {
		CardPicker[] found = new CardPicker[1];
		await(() -> {
			if (screen() instanceof MenuScreen) {
				// New game is the first entry, so every lost or finished game is followed by
				// another deal.
				press(FIRE);
			}
			CardPicker picker = picker();
			if (picker != null && picker.isActive()) {
				if (wanted.test(picker)) {
					found[0] = picker;
					return true;
				}
				// Plays the first card that beats or the first card that can be thrown in; with
				// none, DOWN and FIRE press the first button.
				int index = defending(picker) ? find(picker, c -> beats(picker, c))
						: find(picker, c -> onTable(picker, c));
				if (index < 0) {
					press(DOWN, FIRE);
				}
				else {
					choose(index, picker.getHand().size());
				}
			}
			return false;
		});
		return found[0];
	}
	
	/** Moves the lifted card on by the given steps, then fire. */
	private static void choose(int steps, int size) {
		// Taking steps modulo size means a full circle costs no presses.
		for (int i = 0; i < steps % size; i++) {
			press(RIGHT);
		}
		press(FIRE);
	}
	
	private static boolean defending(CardPicker picker) {
		// Defence requires a phase other than 2 and exactly one unanswered attack.
		return round(picker).getPhase() != 2 && round(picker).getTable().getUnanswered().length == 1;
	}
	
	private static int find(CardPicker picker, Predicate<Card> test) {
		Card[] cards = picker.getHand().getCards();
		for (int i = 0; i < cards.length; i++) {
			if (test.test(cards[i])) {
				return i;
			}
		}
		return -1;
	}
	
	private static boolean beats(CardPicker picker, Card card) {
		Card attack = round(picker).getTable().getUnanswered()[0].getFirst();
		// With trump 3 against attack 10/1: 12/1 beats, 6/3 beats, and 14/2 does not; a trump
		// attack falls into the same-kind branch, so only a higher trump beats it.
		return card.getKind() == attack.getKind() ? card.getValue() > attack.getValue()
				: card.getKind() == round(picker).getTrump();
	}
	
	private static boolean onTable(CardPicker picker, Card card) {
		Pair[] tricks = round(picker).getTable().getTricks();
		for (int i = 0; i < tricks.length; i++) {
			Card answer = tricks[i].getSecond();
			if (tricks[i].getFirst().getValue() == card.getValue()
					|| answer != null && answer.getValue() == card.getValue()) {
				return true;
			}
		}
		// Any card may open an empty table.
		return tricks.length == 0;
	}
	
	/** Loads the game's classes anew, over the same phone. */
	private static ClassLoader freshLoader() {
		// The place the compiled game classes were loaded from.
		URL classes = SoundManager.class.getProtectionDomain().getCodeSource().getLocation();
		return new URLClassLoader(new URL[] {classes}) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Classes outside the game package are taken from the parent, so the emulator and
				// JUnit stay shared, while game classes are defined anew and SoundManager's static
				// state is rebuilt.
				if (!name.startsWith("game.")) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					// Returns a class this loader already defined, so each name is defined only
					// once.
					return loaded != null ? loaded : findClass(name);
				}
			}
		};
	}
	
}
