/*
 * Command bus that gives each command to the single-parameter handle method, on a @CommandHandler
 * bean, whose parameter type matches the command's class.
 */
package fr.jalvilia.simplecqrs.core.command.api.impl;

import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandler;
import fr.jalvilia.simplecqrs.core.command.api.CommandBus;
import fr.jalvilia.simplecqrs.core.commons.GenericBus;

public class SimpleCommandBus extends GenericBus implements CommandBus {

    /**
     * Default constructor.
     */
    public SimpleCommandBus() {
        // This annotation decides which beans GenericBus scans when it builds the handler map.
        super(CommandHandler.class);
    }


}
