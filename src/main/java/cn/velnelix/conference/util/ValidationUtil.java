/*
 * Static yes-or-no checks on user-entered text, each built from a regular expression or substring
 * tests, with no shared state; the login check accepts either an email or a phone number, and the
 * phone check defers to the mobile pattern.
 */
package cn.velnelix.conference.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil {
    /**
     * Only the prefix is tested, so any string starting with "http", such as "httpfoo", passes.
     */
    public static boolean isUrl(String url) {
        return url.startsWith("http") || url.startsWith("https");
    }

    private static boolean match(String regex, String account) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(account);
        return m.matches();
    }

    public static boolean isEmailValidate(String email) {
        return Pattern.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", email);
    }

    public static boolean isPhoneNumber(String account) {
        return  isMobileNO(account);
    }

    public static boolean isMobileNO(String mobiles) {

        // Exactly eleven digits with a leading 1, anchored so no extra character is allowed.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isLoginAccountValidate(String account) {
        return isEmailValidate(account)||isPhoneNumber(account);
    }

    public static boolean isVerifyCodeValidate(String code) {

        boolean flag = false;
        try{
            // Up to ten characters of anything, then exactly four trailing digits: "abc1234"
            // passes, "123" fails; a null code makes matcher throw, which is caught and leaves
            // false.
            flag = Pattern.compile("^.{0,10}\\d{4}$").matcher(code).matches();
        }catch (Exception e){
        }
        return flag;

    }

    public static boolean isPasswordValidate(String password) {

        if (TextUtils.isEmpty(password))
            return false;
        // Each later test fails fast: "Abcdefg1" passes all, while "abcdefg1" is rejected at the
        // uppercase test.
        if (password.length() < 8)
            return false;
        Pattern p = Pattern.compile(".*[a-z]+.*");
        Matcher m = p.matcher(password);
        if (!m.matches()) {
            return false;
        }
        p = Pattern.compile(".*[A-Z]+.*");
        m = p.matcher(password);
        if (!m.matches()) {
            return false;
        }
        p = Pattern.compile(".*[0-9]+.*");
        m = p.matcher(password);
        if (!m.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isContainSpecialCap(String groupName) {
        // Null or empty names count as clean; otherwise true if any of \ / : * " < > | + #
        // appears, as in "team#1".
        if(TextUtils.isEmpty(groupName)) {
            return false;
        } else if(groupName.contains("\\")) {
            return true;
        } else if(groupName.contains("/")) {
            return true;
        } else if(groupName.contains(":")) {
            return true;
        } else if(groupName.contains("*")) {
            return true;
        } else if(groupName.contains("\"")) {
            return true;
        } else if(groupName.contains("<")) {
            return true;
        } else if(groupName.contains(">")) {
            return true;
        } else if(groupName.contains("|")) {
            return true;
        } else if(groupName.contains("+")) {
            return true;
        } else {
            return groupName.contains("#");
        }
    }
}
