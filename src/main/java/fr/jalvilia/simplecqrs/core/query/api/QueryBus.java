/*
 * Query-specific Bus type that adds no methods of its own.
 */
package fr.jalvilia.simplecqrs.core.query.api;

import fr.jalvilia.simplecqrs.core.commons.Bus;

public interface QueryBus extends Bus {

}
