package tasks;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the binary figure format that DataWriter writes.
 */
public class DataReader {

    private final DataInputStream in;

    public DataReader(InputStream stream) {
        in = new DataInputStream(stream);
    }

    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    public int readByte() throws IOException {
        return in.readByte();
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    public String readUTF() throws IOException {
        return in.readUTF();
    }

    /**
     * A number of the old figure format, stored as a whole number.
     */
    public double readLegacyNumber() throws IOException {
        return in.readInt();
    }

    /**
     * A whole number of the old figure format.
     */
    public int readOldInt() throws IOException {
        return in.readInt();
    }

    public void close() throws IOException {
        in.close();
    }
}
