/*
 * The constructor builds one encrypt cipher and one decrypt cipher from the same key, once per
 * instance. encrypt hex-encodes the cipher output, and decrypt parses that hex back into bytes
 * before deciphering.
 */
package com.dranemex.eduvideo.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the sign-in name and password kept in the settings: encrypt() gives hex text that
 * decrypt() turns back.
 */
public class DesUtils {
    private static final String KEY = "eduvideo";
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public DesUtils() throws Exception {
        // The key comes from the UTF-8 bytes of KEY; DESKeySpec reads the first 8 bytes and throws
        // if there are fewer.
        SecretKey key = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }

    public String encrypt(String text) throws Exception {
        byte[] bytes = encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two lower-case hex digits; masking with 0xff makes a negative byte
            // print as e.g. "ff" instead of a sign-extended value.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public String decrypt(String hex) throws Exception {
        // Each pair of hex digits becomes one byte; an odd-length string loses its last digit, and
        // a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(decryptCipher.doFinal(bytes), StandardCharsets.UTF_8);
    }
}
