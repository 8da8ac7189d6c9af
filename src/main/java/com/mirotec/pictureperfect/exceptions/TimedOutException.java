/*
 * Unchecked exception thrown when screenshot loading tasks exceed their wait.
 */
package com.mirotec.pictureperfect.exceptions;

public class TimedOutException extends RuntimeException {
    public TimedOutException(String message) {
        super(message);
    }
}
