/*
 * Joins byte arrays end to end: a first pass sizes the result and a second pass copies each chunk
 * at a running offset.
 */
package unnamed;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** Joins the arrays in the order given. */
    public static byte[] concat(byte[]... chunks) {
        int length = 0;
        for (byte[] chunk : chunks) {
            // A null chunk throws NullPointerException here, before anything is allocated.
            length += chunk.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, pos, chunk.length);
            pos += chunk.length;
        }
        return result;
    }
}
