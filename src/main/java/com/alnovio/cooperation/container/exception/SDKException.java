/*
 * Unchecked exception for SDK misuse, built either from a message or from a wrapped cause.
 */
package com.alnovio.cooperation.container.exception;

public class SDKException extends RuntimeException {

    public SDKException(String message) {
        super(message);
    }

    public SDKException(Throwable cause) {
        super(cause);
    }
}
