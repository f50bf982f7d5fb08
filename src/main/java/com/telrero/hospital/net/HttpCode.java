/*
 * Shared HTTP status constants; SUCCESS_CODE decides which responses the encryption interceptor
 * decrypts.
 */
package com.telrero.hospital.net;

public interface HttpCode {
    int SUCCESS_CODE = 200;

    int ERROR_CODE_ = 404;
}
