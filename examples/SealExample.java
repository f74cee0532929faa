import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Aead;
import unnamed.EncryptThenMacAead;

/** Seals a text with EncryptThenMacAead: AES-CTR as its cipher, HMAC-SHA256 as its MAC. */
public class SealExample {
    public static void main(String[] args) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] aesKey = new byte[16];
        byte[] macKey = new byte[32];
        random.nextBytes(aesKey);
        random.nextBytes(macKey);
        Aead aead = new EncryptThenMacAead(plaintext -> {
            // The IV goes in front of the ciphertext, so that it is covered by the MAC too.
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return unnamed.ByteUtil.concat(iv, aes.doFinal(plaintext));
        }, data -> {
            javax.crypto.Mac hmac = javax.crypto.Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(macKey, "HmacSHA256"));
            return hmac.doFinal(data);
        }, 32);
        byte[] sealed = aead.seal(args[0].getBytes(StandardCharsets.UTF_8), args[1].getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sealed) {
            hex.append(String.format("%02x", b));
        }
        System.out.println(hex + " (" + sealed.length + " bytes)");
    }
}
