/*
 * Unchecked exception for null input, with a single fixed message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class NothingToHandleException extends RuntimeException {

    public NothingToHandleException() {
        super("Handling something null is prohibited");
    }

}
