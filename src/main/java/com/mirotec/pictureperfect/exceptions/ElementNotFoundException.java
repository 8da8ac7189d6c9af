/*
 * Unchecked exception that only carries a message, so callers need not declare it.
 */
package com.mirotec.pictureperfect.exceptions;

public class ElementNotFoundException extends RuntimeException {
    public ElementNotFoundException(String message) {
        super(message);
    }
}
