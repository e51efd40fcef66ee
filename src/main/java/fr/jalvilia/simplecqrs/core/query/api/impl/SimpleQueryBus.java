/*
 * QueryBus implementation built on GenericBus, configured solely by handing the QueryHandler
 * annotation type to the superclass constructor.
 */
package fr.jalvilia.simplecqrs.core.query.api.impl;

import fr.jalvilia.simplecqrs.core.commons.GenericBus;
import fr.jalvilia.simplecqrs.core.query.annotations.QueryHandler;
import fr.jalvilia.simplecqrs.core.query.api.QueryBus;

public class SimpleQueryBus extends GenericBus implements QueryBus {

    public SimpleQueryBus() {
        super(QueryHandler.class);
    }

}
