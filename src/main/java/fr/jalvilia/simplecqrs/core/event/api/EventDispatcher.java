/*
 * Contract for publishing a domain event to whatever handlers an implementation holds.
 */
package fr.jalvilia.simplecqrs.core.event.api;

public interface EventDispatcher {

    void dispatch(Object event);

}
