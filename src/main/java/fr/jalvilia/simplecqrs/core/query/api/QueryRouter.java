/*
 * Dispatches a query object to its handler and returns that handler's result.
 */
package fr.jalvilia.simplecqrs.core.query.api;

public interface QueryRouter {

	<R> R execute(Object query);
}
