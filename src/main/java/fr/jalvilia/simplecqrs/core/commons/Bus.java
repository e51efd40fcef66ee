package fr.jalvilia.simplecqrs.core.commons;

/**
 * Marks the bus implementation.
 * A bus should be able to "handle" any type of objects.
 */
public interface Bus {

    /**
     * Handle the given message.
     * If the message is declared as to be handled,
     * the message is checked and a handler's method found is invoked.
     *
     * @param message The object that be handled.
     * @throws NothingToHandleException   Trying to handle null implementation.
     * @throws NoHandlerFoundException    No handler defined for message found.
     * @throws PermissionDeniedException  If user does not have rights to do this operations.
     * @throws HandlerExecutionException  If an error occurs during operation handling.
     *
     */
    <R> R handle(Object message);

}
