package game;

import static game.Phone.*;
import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit ends the MIDlet, so it has a test JVM of its own.
 */
public class ExitTest {
	
	@Test
	public void exitEntryDestroysTheMidlet() {
		MIDlet midlet = Phone.start();
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		await(() -> MIDletBridge.getMIDletContext(midlet) == null);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
	
}
