package unnamed;

import java.security.GeneralSecurityException;

/** Mac computes a tag over data; EncryptThenMacAead's caller hands one in. */
public interface Mac {
    byte[] computeMac(byte[] data) throws GeneralSecurityException;
}
