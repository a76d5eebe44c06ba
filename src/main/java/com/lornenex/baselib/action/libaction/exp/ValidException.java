/*
 * Unchecked exception type, created with or without a message.
 */
package com.lornenex.baselib.action.libaction.exp;

public class ValidException extends RuntimeException {
    public ValidException() {
    }

    public ValidException(String message) {
        super(message);
    }
}
