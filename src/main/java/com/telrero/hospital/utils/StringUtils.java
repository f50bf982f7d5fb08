package com.telrero.hospital.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text checks. The server writes a missing value as null or as the text "null"; both count as
 * empty here.
 */
public class StringUtils {

    /** A password: 6-18 letters or digits, as on the register and reset screens. */
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,18}$");
    private static final Pattern LETTER_DIGIT_CHINESE = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]*$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /** null, "" or "null". */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || "null".equals(text.toString());
    }

    /** Like isEmpty, and text of blanks only counts as empty too. */
    public static boolean isEmptyS(String text) {
        return text == null || isEmpty(text.trim());
    }

    /** Like isEmptyS, and "null" in any case counts as empty too. */
    public static boolean isEmptySP(String text) {
        return isEmptyS(text) || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isValidatePsw(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** Only letters, digits and Chinese characters; the empty text passes. */
    public static boolean isLetterDigitOrChinese(String text) {
        return text == null || LETTER_DIGIT_CHINESE.matcher(text).matches();
    }

    /** One or more digits 0-9. */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /** The items joined with ",". */
    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /** The text split at separator; an empty text gives an empty list. */
    public static ArrayList<String> parseStringtoList(String text, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (String item : text.split(Pattern.quote(separator))) {
                list.add(item);
            }
        }
        return list;
    }
}
