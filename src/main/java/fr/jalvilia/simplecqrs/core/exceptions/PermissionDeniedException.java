/*
 * Unchecked exception for a handler invocation denied permission; the one-argument constructor
 * appends the origin to its message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class PermissionDeniedException extends RuntimeException {

    public PermissionDeniedException() {
        super("Invocation of the handler failed because of permission denied");
    }

    public PermissionDeniedException(String origin) {
        super("Invocation of the handler failed because of permission denied for " + origin);
    }
}
