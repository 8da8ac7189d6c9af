/*
 * Unchecked exception raised when setting a metadata key that is absent.
 */
package com.mirotec.pictureperfect.exceptions;

public class KeyNotFoundException extends RuntimeException {public KeyNotFoundException(String message) {super(message);}}
