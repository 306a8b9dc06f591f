/*
 * One precompiled pattern checked against the trimmed input: null gives false, and surrounding
 * spaces are accepted.
 */
package jalsatro.chinahxmedia.com.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits starting with 13-19, e.g. 13812345678.
 */
public class VerifyPhoneNumberUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
