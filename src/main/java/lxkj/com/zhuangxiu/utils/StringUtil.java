package lxkj.com.zhuangxiu.utils;

public class StringUtil {
    /**
     * True for null, "" and whitespace-only strings.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
