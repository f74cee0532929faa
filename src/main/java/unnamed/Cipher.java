package unnamed;

import java.security.GeneralSecurityException;

/** Cipher encrypts a plaintext; EncryptThenMacAead's caller hands one in. */
public interface Cipher {
    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException;
}
