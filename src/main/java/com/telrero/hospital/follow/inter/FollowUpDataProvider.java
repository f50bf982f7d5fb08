/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package com.telrero.hospital.follow.inter;

public class FollowUpDataProvider {
}
