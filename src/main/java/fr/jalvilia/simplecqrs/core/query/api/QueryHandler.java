/*
 * Query handler contract; query() gives the exact class a router maps to it.
 */
package fr.jalvilia.simplecqrs.core.query.api;

public interface QueryHandler<Q, R> {

	Class query();

	R handle(Q query);
}
