package com.dranemex.eduvideo.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key, for values (passwords) that travel encrypted.
 */
public class RsaUtil {

    /**
     * The server's public key, X.509, Base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsqPFYXY5va5a/ba+VmB1mWfWE/4LtIw6qP+vSs0QQwMabP8rGPuNC2o6xfv3s2DM1ZYCw7aHE34FyDXqOLBhU3OmMkx9xpoxlwQonsr69XuQGRGFoviPVSHcesZSw6c/pwE4Xr/MdZ3lHIFYRLW4I7v1AOBotgi93gd07JyRvgwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding with the public key, returned as Base64 without line breaks. Returns
     * null when the value can't be encrypted.
     */
    public static String encryptByPublic(String content) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
