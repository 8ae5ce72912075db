/*
 * Hashes a string with MD5 and writes the digest out as hex text.
 */
package com.garronex.taozinoteboard.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 32 lower-case hex digits of the UTF-8 bytes' MD5.
     */
    public static String MD5(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // %02x turns a signed byte into two hex digits and pads small ones. For example,
                // -1 gives ff and 10 gives 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
