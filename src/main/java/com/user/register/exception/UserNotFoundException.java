/*
 * Unchecked exception raised when a user lookup by id finds nothing.
 */
package com.user.register.exception;

public class UserNotFoundException extends RuntimeException {
    public UserNotFoundException(String message) {
        super(message);
    }
}
