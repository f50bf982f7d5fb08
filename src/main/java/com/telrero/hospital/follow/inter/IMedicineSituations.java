/*
 * Generic callback through which a component receives a value of type T.
 */
package com.telrero.hospital.follow.inter;

public interface IMedicineSituations<T> {

    void setData(T t);
}
