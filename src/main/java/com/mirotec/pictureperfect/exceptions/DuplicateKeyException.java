/*
 * Unchecked exception raised when adding a metadata key that already exists.
 */
package com.mirotec.pictureperfect.exceptions;

public class DuplicateKeyException extends RuntimeException {
    public DuplicateKeyException(String message) {super(message);}
}
