package com.telrero.hospital.utils;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether index points at an item of list. */
    public static boolean isLegal(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }
}
