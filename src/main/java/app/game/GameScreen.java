package app.game;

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
public class GameScreen extends MenuScreen {
    private Command saveExitCommand;
    private Command saveCommand;
    private Table table;
    private MenuScreen previous;
    private BaseScreen[] sprites;

    public GameScreen(MIDlet m, MenuScreen previous) {
        super(Resources.loadFieldImage(), m);
        saveExitCommand = new Command("Save&Exit", 1, 1);
        saveCommand = new Command("Save", 1, 2);
        sprites = new BaseScreen[4];
        this.previous = previous;
        Dealer d = Dealer.getInstance();
        d.begin();
        d.end();
        d.begin();
        d.end();
        d.begin();
        d.end();
        d.begin();
        d.end();
        d.begin();
        d.end();
        d.begin();
        d.end();
        addCommand(backCommand);
        if (optionalCommand != null)
            addCommand(optionalCommand);
        addCommand(saveExitCommand);
        addCommand(saveCommand);
    }

    public void paint(Graphics g, Image i) {
        super.paint(g, i);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(0, 1, 0));
        // Text is anchored top-left (0x14), so subtracting half the font height centres it
        // vertically on each stat point.
        int offset = g.getFont().getHeight() / 2;
        // countFirst is drawn at posStatB and countSecond at posStatA.
        g.drawString((new StringBuffer()).append("").append(Settings.countFirst).toString(),
                Resources.offsetX + Resources.posStatB.x,
                Resources.offsetY + Resources.posStatB.y - offset, 0x14);
        g.drawString((new StringBuffer()).append("").append(Settings.countSecond).toString(),
                Resources.offsetX + Resources.posStatA.x,
                Resources.offsetY + Resources.posStatA.y - offset, 0x14);
        g.drawString((new StringBuffer()).append("").append(Settings.countDraw).toString(),
                Resources.offsetX + Resources.posStatC.x,
                Resources.offsetY + Resources.posStatC.y - offset, 0x14);
    }

    /**
     * Continues the given table without dealing. startGame creates a table and deals.
     */
    public void setTable(Table t) {
        table = t;
        startRound(false);
    }

    public void startGame() {
        CardSpec specs[] = new CardSpec[2];
        specs[0] = new CardSpec(null, 1, 36);
        specs[1] = new CardSpec(null, 17, 36);
        table = Dealer.getInstance().createTable(specs, this);
        startRound(true);
    }

    private void startRound(final boolean dealFirst) {
        final Hand hands[] = table.getHands();
        sprites[0] = new DeckView(table);
        sprites[1] = new CardPicker(table, this);
        setKeyHandler((CardPicker) sprites[1]);
        sprites[2] = new OpponentView(table, this);
        sprites[3] = MascotScreen.getInstance(this);
        try {
            // Play runs on its own thread because CardPicker blocks its caller in sleep loops
            // until a key is pressed.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        ((MascotScreen) sprites[3]).activate();
                        table.play(dealFirst);
                        // The first hand still holding cards records 0, the second records 1. When
                        // both hands are empty the result is -1.
                        if (hands[0].getCardCount() > 0) {
                            Dealer.getInstance().recordResult(0);
                            Settings.countFirst++;
                        } else if (hands[1].getCardCount() > 0) {
                            Dealer.getInstance().recordResult(1);
                            Settings.countSecond++;
                        } else {
                            Dealer.getInstance().recordResult(-1);
                            Settings.countDraw++;
                        }
                        Settings.save((SaveListener) null);
                        refresh();
                        Thread.sleep(1000L);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Runs even after an exception, so the screen is always left once play
                        // stops.
                        if (Resources.demoMode)
                            showEnd();
                        else
                            leaveTo(previous);
                    }
                }
            });
            // The screen is shown before the thread starts, so play begins on a visible screen.
            Settings.prepare();
            previous.leaveTo(this);
            thread.start();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public void showEnd() {
        if (Resources.demoMode) {
            try {
                // In demo mode a notice shows for 2 seconds before the normal end. Failures there
                // are ignored.
                MenuScreen m = new MenuScreen(
                        Image.createImage("/res/frames/demo_version.png"), midlet,
                        false);
                leaveTo(m);
                Thread.sleep(2000L);
            } catch (Exception e) {
            }
        }
        super.showEnd();
    }

    public void returnToPrevious() {
        leaveTo(previous);
    }

    public void onHide() {
        removeCommand(saveExitCommand);
        removeCommand(this.saveCommand);
        super.onHide();
        // Releases the table and deactivates each sprite. CardPicker then clears the shared
        // strategy.
        table.release();
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                if (sprites[i] != null) {
                    sprites[i].deactivate();
                    sprites[i] = null;
                }
            }
        }
        table = null;
        previous = null;
    }

    public void commandAction(Command c, Displayable d) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Sprites draw at Resources positions without adding the offset, so it is applied once
        // here.
        g.translate(Resources.offsetX, Resources.offsetY);
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                if (sprites[i] != null)
                    sprites[i].paint(g);
            }
        }
    }
}
