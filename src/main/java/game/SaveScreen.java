/*
 * Runs one game on screen. The constructor mixes the shared cards, startGame or setState supplies
 * a Round, and startRound builds four views and plays the round on a background thread. When play
 * returns, that thread records the hand still holding cards as the loser, updates and saves the
 * tallies, then exits or returns to the previous screen. hide resets the round and releases the
 * views.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import app.game.CardPicker;
import app.game.MascotScreen;

public class SaveScreen extends BaseCanvas {
	
	private Command saveExitCommand = new Command("Save&Exit", Command.SCREEN, 1);
	private Command saveCommand = new Command("Save", Command.SCREEN, 2);
	private Round state;
	private BaseCanvas returnScreen;
	private Component[] views = new Component[4];
	
	public SaveScreen(MIDlet midlet, BaseCanvas host) {
		super(Assets.loadFieldImage(), midlet);
		this.returnScreen = host;
		/*
		 * algorithm to shuffle cards entirely
		 */
		RandomSource random = RandomSource.getInstance();
		// Six rounds of rotate then shuffle on the shared array that becomes the next deck.
		random.rotateCards();
		random.shuffleCards();
		random.rotateCards();
		random.shuffleCards();
		random.rotateCards();
		random.shuffleCards();
		random.rotateCards();
		random.shuffleCards();
		random.rotateCards();
		random.shuffleCards();
		random.rotateCards();
		random.shuffleCards();
		this.addCommand(this.exitCommand);
		if (this.loadCommand != null) {
			this.addCommand(this.loadCommand);
		}
		this.addCommand(this.saveExitCommand);
		this.addCommand(this.saveCommand);
	}
	
	public void setState(Round state) {
		this.state = state;
		// Passing false makes play skip setup and the deal, so the given Round resumes.
		this.startRound(false);
	}
	
	public void startGame() {
		Area[] stacks = {new Area(null, 1, 36), new Area(null, 17, 36)};
		// createGame wires both hands and the deck to the new Round.
		this.state = RandomSource.getInstance().createGame(stacks, this);
		startRound(true);
	}
	
	private void startRound(final boolean newGame) {
		final BoardState[] hands = this.state.getPlayers();
		views[0] = new TableRenderer(state);
		views[1] =  new CardPicker(state, this);
		// The picker gets key events from this screen.
		this.addListener((CardPicker)views[1]);
		views[2] = new Panel(state, this);
		views[3] = MascotScreen.getInstance(this);
		try {
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						((MascotScreen)views[3]).activate();
						// play runs the whole game loop, so the lines below run only after
						// play ends.
						state.play(newGame);
						// If hand 0 still holds cards it lost; otherwise hand 1 lost if it holds
						// cards; both empty is a draw. DealAction reads this value to pick who
						// starts.
						if (hands[0].size() > 0) {
							RandomSource.getInstance().setLastLoser(0);
							SoundManager.playerLosses++;
						}
						else if (hands[1].size() > 0) {
							RandomSource.getInstance().setLastLoser(1);
							SoundManager.botLosses++;
						}
						else {
							RandomSource.getInstance().setLastLoser(-1);
							SoundManager.draws++;
						}
						SoundManager.saveSettings(null);
						repaintNow();
						Thread.sleep(1000);
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						if (Assets.musicEnabled) {
							exitGame();
						}
						else {
							switchTo(returnScreen);
						}
					}
				}
			});
			// The screen switch happens before the thread starts, so play's first repaint goes to
			// this screen.
			SoundManager.disable();
			this.returnScreen.switchTo(this);
			t.start();
		}
		catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void exitGame() {
		if (Assets.musicEnabled) {
			try {
				switchTo(new BaseCanvas(Image.createImage("/res/frames/demo_version.png"), midlet, false));
				Thread.sleep(2000);
			}
			catch (Exception e) {}
		}
		super.exitGame();
	}
	
	public void returnToPrevious() {
		this.switchTo(this.returnScreen);
	}
	
	public void hide() {
		this.removeCommand(this.saveExitCommand);
		this.removeCommand(this.saveCommand);
		super.hide();
		// Afterwards state is null, so a new game needs setState or startGame.
		state.reset();
		if (this.views != null) {
			for (int i = 0; i < this.views.length; i++) {
				if (this.views[i] != null) {
					this.views[i].release();
					this.views[i] = null;
				}
			}
		}
		this.state = null;
		this.returnScreen = null;
	}
	
	public void commandAction(Command c, Displayable d) {
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		// Views draw in board coordinates and in index order, so later views paint over earlier
		// ones.
		g.translate(Assets.originX, Assets.originY);
		if (this.views != null) {
			for (int i = 0; i < this.views.length; i++) {
				if (this.views[i] != null) {
					this.views[i].render(g);
				}
			}
		}
	}
	
	
}
