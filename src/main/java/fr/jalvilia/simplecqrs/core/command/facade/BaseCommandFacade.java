package fr.jalvilia.simplecqrs.core.command.facade;

import fr.jalvilia.simplecqrs.core.command.api.CommandBus;
import fr.jalvilia.simplecqrs.core.commons.BaseFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;

/**
 * Provide utility access to domain commands (Command dispatching).
 * Extends this class as an entry point for commands applying
 * (ex.: REST entry point, or else).
 *
 * ! Not supposed to be used. Only to mark the subclasses.
 */
public abstract class BaseCommandFacade extends BaseFacade {

    /* The bus used to handle commands. */
    @Autowired
    protected CommandBus commandBus;

    /**
     * Apply commands on the defined commandBus.
     *
     * @param command Command to apply.
     * @return Result of the command.
     */
    protected ResponseEntity apply(Object command) {
        // Delegates to the shared BaseFacade logic, so every command facade maps a missing
        // envelope and bus exceptions to the same HTTP statuses.
        return this.apply(commandBus, command);
    }

}
