package tasks;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the binary figure format: big-endian numbers, booleans as one byte, texts in modified
 * UTF-8 behind their length.
 */
public class DataWriter {

    private final DataOutputStream out;

    public DataWriter(OutputStream stream) {
        out = new DataOutputStream(stream);
    }

    public void writeBoolean(boolean b) throws IOException {
        out.writeBoolean(b);
    }

    public void writeByte(int b) throws IOException {
        out.writeByte(b);
    }

    public void writeInt(int i) throws IOException {
        out.writeInt(i);
    }

    public void writeDouble(double d) throws IOException {
        out.writeDouble(d);
    }

    public void writeUTF(String s) throws IOException {
        out.writeUTF(s);
    }

    public void close() throws IOException {
        out.close();
    }
}
