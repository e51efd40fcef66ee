package fr.jalvilia.simplecqrs.core.configuration;

import fr.jalvilia.simplecqrs.core.command.api.CommandBus;
import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.event.api.EventDispatcher;
import fr.jalvilia.simplecqrs.core.query.api.QueryBus;
import fr.jalvilia.simplecqrs.core.query.api.QueryRouter;

/**
 * The base implementation exposes each of these five infrastructure objects as a Spring bean.
 */
public interface SimpleCqrsConfiguration {

    CommandBus createCqrsCommandBus();

    QueryBus createCqrsQueryBus();
    
    EventDispatcher createEventDispatcher();

    CommandRouter createCqrsCommandRouter();

    QueryRouter createCqrsQueryRouter();

}
