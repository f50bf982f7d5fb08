/*
 * Declares the RequestUtils class with no fields or methods.
 */
package com.telrero.hospital.net;

public class RequestUtils {
}
