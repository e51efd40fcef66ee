/*
 * Base for query facades that holds a Spring-injected QueryBus and routes queries through the
 * inherited apply.
 */
package fr.jalvilia.simplecqrs.core.query.facade;

import fr.jalvilia.simplecqrs.core.commons.BaseFacade;
import fr.jalvilia.simplecqrs.core.query.api.QueryBus;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;

public abstract class BaseQueryFacade extends BaseFacade {

    /**
     * QueryBus is a Bus specialized on Queries.
     */
    @Autowired
    protected QueryBus queryBus;

    /**
     * Relies on queryBus being injected before the first call.
     */
    protected ResponseEntity apply(Object query){
        return apply(queryBus, query);
    }

}
