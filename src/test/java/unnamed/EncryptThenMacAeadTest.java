package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class EncryptThenMacAeadTest {
    @Test
    public void sealIsCiphertextThenMacOfAadCiphertextAndAadBits() throws Exception {
        // The cipher adds 1 to each byte; the MAC returns its input, so the tag shows what was MACed.
        Cipher cipher = plaintext -> {
            byte[] out = plaintext.clone();
            for (int i = 0; i < out.length; i++) {
                out[i]++;
            }
            return out;
        };
        Aead aead = new EncryptThenMacAead(cipher, data -> data, 16);
        byte[] aad = {9, 8, 7, 6, 5};
        assertArrayEquals(new byte[] {2, 3, 9, 8, 7, 6, 5, 2, 3, 0, 0, 0, 0, 0, 0, 0, 40},
                aead.seal(new byte[] {1, 2}, aad));
        assertArrayEquals(aead.seal(new byte[] {1, 2}, new byte[0]), aead.seal(new byte[] {1, 2}, null));
    }
}
