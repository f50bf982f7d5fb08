package com.telrero.hospital.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the values of one bean into another of the same class.
 */
public class BeanPropertiesUtil {

    /** Copies every instance field of source, its superclasses' included, into target. */
    public static void copyProperties(Object source, Object target) throws IllegalAccessException {
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, field.get(source));
            }
        }
    }
}
