/*
 * Runs one round of play on a background thread while this canvas paints four components over the
 * field image, along with the loss and draw counts. startGame and setTable both end in startRound,
 * which builds the components, registers the card picker for keys, switches the display here and
 * starts the thread. When play returns, the thread records the loser, saves the tallies, then goes
 * back to the previous screen or, in demo mode, exits. hide releases the components again, so each
 * round needs a fresh startRound.
 */
package app.game;

import game.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This menu class is used to display the main game screen.
 * It adds the game commands and starts the rounds.
 */
public class GameScreen extends BaseCanvas {
    private Command saveExitCommand;
    private Command saveCommand;
    private Round table;
    private BaseCanvas previous;
    /**
     * paint draws these in index order, so later slots appear over earlier ones: table, card
     * picker, panel, mascot.
     */
    private Component[] sprites;

    public GameScreen(MIDlet midlet, BaseCanvas previous) {
        super(Resources.loadFieldImage(), midlet);
        saveExitCommand = new Command("Save&Exit", Command.SCREEN, 1);
        saveCommand = new Command("Save", Command.SCREEN, 2);
        sprites = new Component[4];
        this.previous = previous;
        RandomSource random = RandomSource.getInstance();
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
        addCommand(exitCommand);
        if (loadCommand != null)
            addCommand(loadCommand);
        addCommand(saveExitCommand);
        addCommand(saveCommand);
    }

    public void drawContent(Graphics g, Image i) {
        super.drawContent(g, i);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        // Text is anchored top-left, so subtracting half the font height centres it
        // vertically on each stat point.
        int offset = g.getFont().getHeight() / 2;
        // playerLosses is drawn at posStatB and botLosses at posStatA.
        g.drawString("" + SoundManager.playerLosses,
                Resources.offsetX + Resources.posStatB.x,
                Resources.offsetY + Resources.posStatB.y - offset, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + SoundManager.botLosses,
                Resources.offsetX + Resources.posStatA.x,
                Resources.offsetY + Resources.posStatA.y - offset, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + SoundManager.draws,
                Resources.offsetX + Resources.posStatC.x,
                Resources.offsetY + Resources.posStatC.y - offset, Graphics.TOP | Graphics.LEFT);
    }

    public void setTable(Round table) {
        this.table = table;
        startRound(false);
    }

    public void startGame() {
        Area hands[] = {new Area(null, 1, 36), new Area(null, 17, 36)};
        table = RandomSource.getInstance().createGame(hands, this);
        startRound(true);
    }

    /**
     * dealFirst goes straight to table.play; setTable passes false for a supplied round and
     * startGame passes true for a new one.
     */
    private void startRound(final boolean dealFirst) {
        final BoardState hands[] = table.getPlayers();
        sprites[0] = new TableRenderer(table);
        sprites[1] = new CardPicker(table, this);
        // The picker has to receive key events because its choose methods block the play thread
        // until a fire key or release clears its busy flag.
        addListener((CardPicker) sprites[1]);
        sprites[2] = new Panel(table, this);
        sprites[3] = MascotScreen.getInstance(this);
        try {
            // Play runs on its own thread because CardPicker sleeps in a polling loop until a key
            // handler clears its busy flag.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        ((MascotScreen) sprites[3]).activate();
                        table.play(dealFirst);
                        // A hand that still holds cards when play returns marks its owner as the
                        // loser: index 0 adds to playerLosses, index 1 to botLosses, and two empty
                        // hands count as a draw. Index 0 is tested first, so if both hands hold
                        // cards the player is counted.
                        if (hands[0].size() > 0) {
                            RandomSource.getInstance().setLastLoser(0);
                            SoundManager.playerLosses++;
                        } else if (hands[1].size() > 0) {
                            RandomSource.getInstance().setLastLoser(1);
                            SoundManager.botLosses++;
                        } else {
                            RandomSource.getInstance().setLastLoser(-1);
                            SoundManager.draws++;
                        }
                        SoundManager.saveSettings(null);
                        // The repaint shows the new tallies, and the one second sleep keeps them
                        // on screen before the switch in finally.
                        repaintNow();
                        Thread.sleep(1000L);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // finally runs even when play throws, so the screen is always left once
                        // the round thread ends.
                        if (Resources.demoMode)
                            exitGame();
                        else
                            switchTo(previous);
                    }
                }
            });
            SoundManager.disable();
            previous.switchTo(this);
            thread.start();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public void exitGame() {
        if (Resources.demoMode) {
            try {
                // In demo mode a notice image is shown for two seconds before the normal exit; a
                // failure while loading or showing it is ignored, so the exit still happens.
                BaseCanvas notice = new BaseCanvas(
                        Image.createImage("/res/frames/demo_version.png"), midlet,
                        false);
                switchTo(notice);
                Thread.sleep(2000L);
            } catch (Exception e) {
            }
        }
        super.exitGame();
    }

    public void returnToPrevious() {
        switchTo(previous);
    }

    public void hide() {
        removeCommand(saveExitCommand);
        removeCommand(this.saveCommand);
        super.hide();
        table.reset();
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                if (sprites[i] != null) {
                    // Releasing the CardPicker clears its busy flag, which lets a play thread
                    // waiting in a choose loop return.
                    sprites[i].release();
                    sprites[i] = null;
                }
            }
        }
        // Both references are dropped and the sprite slots were nulled above, so paint draws no
        // components until the next startRound.
        table = null;
        previous = null;
    }

    public void commandAction(Command c, Displayable d) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Components draw in field coordinates, so one translate applies the display offset to all
        // of them, while drawContent adds offsetX and offsetY to each call itself.
        g.translate(Resources.offsetX, Resources.offsetY);
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                if (sprites[i] != null)
                    sprites[i].render(g);
            }
        }
    }
}
