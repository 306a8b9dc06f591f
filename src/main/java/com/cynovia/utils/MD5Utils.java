/*
 * Hashes the UTF-8 bytes of the text with MD5 and renders the 16-byte digest as hex, two
 * lower-case digits per byte.
 */
package com.cynovia.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: encrypt32 is the full 32 characters, encrypt16 the middle 16.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * A null text throws NullPointerException.
     */
    public static String encrypt32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // High nibble first, so byte 0x3a gives '3' then 'a'; the 0xf masks drop the sign
                // bits, so byte -1 gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5; wrapping saves callers a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt16(String text) {
        // Characters 8 to 23, which are digest bytes 4 to 11.
        return encrypt32(text).substring(8, 24);
    }
}
