/*
 * Both checks hand the value back unchanged when it passes, so a call can wrap an argument inline;
 * otherwise they throw before the value is used.
 */
package cn.velnelix.conference.util;

import cn.velnelix.conference.exception.IllegalObjectException;

/**
 * Argument checks that fail with the project's IllegalObjectException.
 */
public class ObjectHelper {

    public static int requirePositiveInt(int value) {
        // Zero fails as well as negatives: 0 throws, 1 passes.
        if (value <= 0) {
            throw new IllegalObjectException("value must be positive: " + value);
        }
        return value;
    }

    public static String requireNotNullString(String value) {
        if (value == null) {
            throw new IllegalObjectException("string must not be null");
        }
        return value;
    }
}
