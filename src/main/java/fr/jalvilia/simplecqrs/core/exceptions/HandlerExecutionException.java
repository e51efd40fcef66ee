/*
 * Unchecked exception for a failed handler invocation; the two-argument constructor joins origin
 * and cause into its message.
 */
package fr.jalvilia.simplecqrs.core.exceptions;

public class HandlerExecutionException extends RuntimeException {

    public HandlerExecutionException(){
        super("Invocation of the handler failed");
    }

    public HandlerExecutionException(String origin, String cause){
        super("Invocation of the handler failed for " + origin + " cause " + cause);
    }

}
