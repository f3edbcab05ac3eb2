package game;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The phone for the tests: starts game.GameMIDlet once per test JVM in MicroEmulator's headless
 * runner, as the phone does, and presses its keys.
 */
public class Phone {
	
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	/** The screens shown from the start until the menu, in order. */
	public static final List<Displayable> started = new ArrayList<Displayable>();
	private static MIDlet midlet;
	
	public static synchronized MIDlet start() {
		if (midlet == null) {
			new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
					"game.GameMIDlet"})).start();
			await(() -> {
				// Only read: Display.getDisplay now would make a second display beside the one the
				// MIDlet is making.
				MIDlet m = MIDletBridge.getCurrentMIDlet();
				MIDletAccess access = m == null ? null : MIDletBridge.getMIDletAccess(m);
				DisplayAccess display = access == null ? null : access.getDisplayAccess();
				Displayable shown = display == null ? null : display.getCurrent();
				if (shown != null && !started.contains(shown)) {
					started.add(shown);
				}
				return shown instanceof MenuScreen;
			});
			midlet = MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}
	
	public static Displayable screen() {
		return Display.getDisplay(start()).getCurrent();
	}
	
	/** Each key goes to the screen shown when it is pressed. */
	public static void press(int... keys) {
		for (int key : keys) {
			((BaseCanvas) screen()).keyPressed(key);
		}
	}
	
	public static <T> T awaitScreen(Class<T> type) {
		await(() -> type.isInstance(screen()));
		return type.cast(screen());
	}
	
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			}
			catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
	
}
