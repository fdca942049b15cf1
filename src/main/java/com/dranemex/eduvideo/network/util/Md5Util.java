/*
 * Computes MD5 digests as hex strings, either of a byte array (uppercase, left-padded to 32
 * digits) or of a string (lowercase, two digits per byte). Both methods share one MessageDigest
 * created once at class load and lock on it, because digest() both returns the hash and resets the
 * instance for the next caller.
 */
package com.dranemex.eduvideo.network.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Null when the platform has no MD5 provider; each public method checks this first.
     */
    private static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对文件内容做MD5加密
     */
    public static final String getFileMd5(final byte[] data) {
        if (digest == null) {
            return "";
        }

        String md5Str = null;
        try {
            byte[] bytes;
            synchronized (digest) {
                digest.update(data, 0, data.length);
                bytes = digest.digest();
            }
            // Signum 1 keeps the value non-negative, so a hash whose first byte is 0x80 or above
            // gets no minus sign.
            BigInteger bigInt = new BigInteger(1, bytes);
            md5Str = bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ret = "";
        if (md5Str != null) {
            int len = md5Str.length();
            // toString(16) drops leading zeros; with len 30 the loop runs for i = 1 and 2, adding
            // two zeros to reach 32 digits.
            if (len != 33) {
                for (int i = 1; i < 33 - len; i++) {
                    ret = ret.concat("0");
                }
                md5Str = ret.concat(md5Str);
            }
            return md5Str.toUpperCase();
        }
        return "";
    }

    /*
     * 对字符串做MD5加密
     */
    public static final String getStringMd5(final String str) {

        // Unlike getFileMd5, this returns null rather than an empty string when MD5 is
        // unavailable.
        if (digest == null) {
            return null;
        }

        synchronized (digest) {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently under different default charsets.
            digest.update(str.getBytes());
            return byteArrayToHexString(digest.digest());
        }
    }

    /*
     * 转换 byte 到 16进制
     */
    private static final String byteArrayToHexString(final byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte value : b) {
            // High nibble first, then low nibble; the byte -1 (0xff) gives "ff".
            resultSb.append(hexDigits[(value & 0xf0) >>> 4]);
            resultSb.append(hexDigits[value & 0xf]);
        }
        return resultSb.toString();
    }
}
