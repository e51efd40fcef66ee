/*
 * Dispatches a command object to its handler and returns the handler's result.
 */
package fr.jalvilia.simplecqrs.core.command.api;

public interface CommandRouter {

	<R> R route(Object command);
}
