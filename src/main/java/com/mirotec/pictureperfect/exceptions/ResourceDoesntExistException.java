/*
 * Unchecked exception holding just a message, thrown without any throws clause.
 */
package com.mirotec.pictureperfect.exceptions;

public class ResourceDoesntExistException extends RuntimeException {
    public ResourceDoesntExistException(String message) {
        super(message);
    }
}
