// Stand-in for an obfuscated crypto helper (not served): CBC/PKCS5 decryption with the key's own algorithm.
package com.d.a;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * decrypt(key, iv, cipherText) decrypts with key.getAlgorithm() + "/CBC/PKCS5Padding". The IV is
 * the first block of the given bytes (8 for DESede, 16 for AES), so a 16-byte IV serves either.
 * A wrong key, IV or padding throws GeneralSecurityException.
 */
public class CbcDecryptor {

    public static byte[] decrypt(SecretKeySpec key, byte[] iv, byte[] cipherText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(key.getAlgorithm() + "/CBC/PKCS5Padding");
        int ivLength = Math.min(cipher.getBlockSize(), iv.length);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv, 0, ivLength));
        return cipher.doFinal(cipherText);
    }
}
