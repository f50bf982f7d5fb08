/*
 * Filters out repeated clicks by remembering, for each key string, when a check last passed, and
 * reporting calls that fall inside a time window.
 */
package com.telrero.hospital.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 防抖动
 */
public class AntiShake {
    /**
     * Keeps insertion order and drops the eldest key once more than 200 are held, which bounds
     * memory.
     */
    private static Map<String, Long> map = new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 200;
        }
    };

    public static boolean check(Object obj) {
        return check(obj, 1000);
    }

    /**
     * Returns true for a repeat. Only passing calls store a time. With time 1000, taps at 0, 600
     * and 1100 ms give false, true, false.
     */
    public static boolean check(Object obj, int time) {
        Long prev = map.get(obj.toString());
        boolean contains =  prev != null && System.currentTimeMillis() - prev <= time;
        if(!contains) {
            map.put(obj.toString(), System.currentTimeMillis());
        }
        return contains;
    }
}
