/*
 * Unchecked exception when no handler is registered; an optional origin is appended to the
 * message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class NoHandlerFoundException extends RuntimeException {

    public NoHandlerFoundException() {
        super("No handler registered, can't process");
    }

    public NoHandlerFoundException(String origin) {
        super("No handler registered, can't process " + origin);
    }

}
