/*
 * Implemented by objects that write their own state to a data stream.
 */
package game;

import java.io.DataOutputStream;
import java.io.IOException;

public interface Saveable {
    public abstract void writeTo(DataOutputStream os) throws IOException;
}
