package game;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Read failures propagate as IOException.
 */
public interface Loadable {
	
	public void load(DataInputStream is) throws IOException;
	
}
