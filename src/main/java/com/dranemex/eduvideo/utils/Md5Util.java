/*
 * Computes MD5 hex digests of byte arrays and strings with one shared MessageDigest created in the
 * static initializer. Both public methods are synchronized so that update and digest calls on the
 * shared instance never interleave. digest() also resets the instance for the next call.
 */
package com.dranemex.eduvideo.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */

public class Md5Util {// 本项目中使用的Md5加密工具类

    private static MessageDigest digest;// 信息摘要对象
    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    static {
        // 获取实例
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件MD5
     */
    public static final synchronized String getFileMd5(byte[] b) {
        // If MD5 was unavailable at class load, byte input gives an empty string, while string
        // input gives null.
        if (null == digest) {
            return "";
        }
        String hash = null;

        try {
            digest.update(b, 0, b.length);
            b = digest.digest();
            hash = new BigInteger(1, b).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != hash) {
            int len = hash.length();
            // BigInteger drops leading zero digits, so the hash is left-padded to 32 characters.
            // For example, a 30-digit result gives leave 3, and the loop adds two zeros.
            if (len != 33) {
                int leave = 33 - len;
                String zero = "";
                for (int i = 1; i < leave; i++) {
                    zero += "0";
                }
                hash = zero + hash;
            }
            // Byte-array hashes are upper-case, but getStringMd5 returns lower-case.
            hash = hash.toUpperCase();
        } else {
            hash = "";
        }

        return hash;
    }

    /**
     * 获取字符串MD5
     */
    public static final synchronized String getStringMd5(String s) {
        // 信息摘要对象不可用时返回null
        if (null == digest) {
            return null;
        }

        // getBytes uses the platform default charset.
        digest.update(s.getBytes());
        return byteArrayToHexString(digest.digest());
    }

    private static final String byteArrayToHexString(byte[] b) {
        StringBuilder sBuilder = new StringBuilder();

        for (byte b1 : b) {

            // Each byte becomes two hex characters, high nibble first. Masking before the shift
            // keeps negative bytes within indexes 0 to 15.
            sBuilder.append(hexDigits[(b1 & 0xf0) >>> 4]);
            sBuilder.append(hexDigits[b1 & 0x0f]);
        }
        return sBuilder.toString();
    }
}
