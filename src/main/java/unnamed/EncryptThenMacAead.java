package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/** EncryptThenMacAead is an Aead in composite construction of a cipher and a MAC. */
public final class EncryptThenMacAead implements Aead {
    public final Cipher cipher;
    public final Mac mac;
    public final int tagSize;

    public EncryptThenMacAead(
        Cipher cipher,
        Mac mac,
        int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] seal(byte[] plaintext, byte[] associatedData) throws
        GeneralSecurityException {
        byte[] ciphertext = cipher.encrypt(plaintext);
        // associatedData = null means no associated data; an empty byte array is used instead.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The AAD length in bits is written as a big-endian 8-byte value. The long factor avoids
        // int overflow; for example, 5 bytes gives 40, encoded as 00 00 00 00 00 00 00 28.
        byte[] aadLengthInBits = ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array();
        // Appending the AAD length keeps the boundary between the AAD and the ciphertext
        // unambiguous inside the MAC input.
        byte[] storedTag = mac.computeMac(ByteUtil.concat(associatedData, ciphertext, aadLengthInBits));
        // The output is the ciphertext followed directly by the tag.
        return ByteUtil.concat(ciphertext, storedTag);
    }
}
