package taldalix;

import java.awt.Cursor;

/**
 * What the current tool asks of the figure window: its cursor, the types of the objects it
 * accepts, and whether the figure must be painted again.
 */
public class CursorState {

    public Cursor cursor = Cursor.getDefaultCursor();

    /** The type bits of the objects the current tool accepts; 0 for none. */
    public long acceptedTypes;

    public boolean repaintNeeded;

    public void setAcceptedTypes(long types) {
        acceptedTypes = types;
    }
}
