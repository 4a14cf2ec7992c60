package datatransfer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public final class DataTransfer {
    private DataTransfer() {
    }

    /** Reads exactly {@code length} bytes into the start of {@code buffer}; a stream that ends first is an error. */
    public static void readFully(InputStream input, byte[] buffer, int length) throws IOException {
        int read = 0;
        while (read < length) {
            int count = input.read(buffer, read, length - read);
            if (count < 0) {
                throw new EOFException();
            }
            read += count;
        }
    }
}
