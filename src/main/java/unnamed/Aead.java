package unnamed;

import java.security.GeneralSecurityException;

/** Aead seals a plaintext and binds associated data to it. */
public interface Aead {
    byte[] seal(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
