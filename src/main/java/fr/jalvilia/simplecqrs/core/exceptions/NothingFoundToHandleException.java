/*
 * Unchecked exception when a handler has no usable method; the one-argument constructor appends
 * the origin to its message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class NothingFoundToHandleException extends RuntimeException {

    public NothingFoundToHandleException() {
        super("No available method found in handler, can't process");
    }

    public NothingFoundToHandleException(String origin) {
        super("No available method found in handler, can't process " + origin);
    }

}
