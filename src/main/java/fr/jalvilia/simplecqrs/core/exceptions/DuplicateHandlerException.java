/*
 * Unchecked exception signalling a second handler registration; the one-argument constructor
 * appends the given origin to its fixed message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class DuplicateHandlerException extends RuntimeException {

    public DuplicateHandlerException() {
        super("There is already a handler registered, can't add another one");
    }

    public DuplicateHandlerException(String origin) {
        super("There is already a handler registered, can't add another one for " + origin);
    }

}
