package cn.velnelix.conference.util;

public class StringUtil {

    /**
     * Drops one trailing comma: "3,7," gives "3,7"; a string without one is returned as it is.
     */
    public static String removeLastComma(String s) {
        if (s.endsWith(",")) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }
}
