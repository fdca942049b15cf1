/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode and PKCS7 padding. The 256-bit key is
 * taken from the SHA-256 hash of a seed string, and the IV is 16 zero bytes. Both encrypt and
 * decrypt call AESCrypt first, which rebuilds the static cipher, key and spec from the seed given
 * to that call. Ciphertext is carried as Base64 text.
 */
package com.dranemex.eduvideo.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static String SEED_16_CHARACTER;
    private static Cipher cipher;
    private static SecretKeySpec key;
    private static AlgorithmParameterSpec spec;


    public static void AESCrypt(String seed) throws Exception {
        SEED_16_CHARACTER = seed;
        // 通过sha256算法求得密码的散列值
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(SEED_16_CHARACTER.getBytes(StandardCharsets.UTF_8));
        byte[] raw = new byte[32];
        // A SHA-256 digest is exactly 32 bytes, so this copies the whole hash and gives a 256-bit
        // AES key.
        System.arraycopy(sha.digest(), 0, raw, 0, 32);
        // 获得加密器cipher
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // 获得密匙
        key = new SecretKeySpec(raw, "AES");

        // 传入偏移向量spec
        spec = getIV();

    }

    // 获得偏移向量
    public static AlgorithmParameterSpec getIV() {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return new IvParameterSpec(iv);
    }

    /**
     * @param cleartext 要加密的文字
     */
    public static String encrypt(String seed, String cleartext) {
        try {
            AESCrypt(seed);
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);

            byte[] encrypted = cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps long output with line breaks, and decrypt reads it back with
            // the same flag.
            return new String(Base64.encode(encrypted, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null cleartext, yields "" instead of an exception.
        return "";
    }


    /**
     * @param codeText 要解密的文字
     */
    public static String decrypt(String seed, String codeText) {
        try {
            AESCrypt(seed);
            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            byte[] encrypted1 = Base64.decode(codeText, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On failure the input is returned unchanged, so a caller cannot tell undecryptable text
        // from a decrypted result by the return value alone.
        return codeText;
    }
}
