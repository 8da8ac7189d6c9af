/*
 * Unchecked exception for a screenshot that cannot be found, carrying only a message.
 */
package com.mirotec.pictureperfect.exceptions;

public class ScreenshotNotFoundException extends RuntimeException {public ScreenshotNotFoundException(String message) {super(message);}}
