/*
 * Checks whether a string is a mainland mobile number. A null string gives false rather than
 * throwing.
 */
package lxkj.com.zhuangxiu.utils;

import java.util.regex.Pattern;

public class StringUtils {
    // Mainland China mobile: 11 digits, starting 13x-19x.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String s) {
        // matches() needs the whole string to fit, so an 11-digit string starting "13" passes,
        // while one starting "12", or one with "+86" or spaces around it, fails.
        return s != null && MOBILE.matcher(s).matches();
    }
}
