package com.telrero.hospital.utils;

public class NullUtils {

    /** null, blank or the text "null". */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }
}
