package fr.jalvilia.simplecqrs.core.command.facade;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Entry point for command application.
 * Every additional command has to be defined in one Facade.
 * The common pattern for CRUD is kept and declared here.
 *
 * @param <C> Type for "create" command entry.
 * @param <S> Type for "create" returns object.
 * @param <U> Type for "update" command entry.
 * @param <R> Type for "update" returns object.
 * @param <D> Type for "delete" command entry.
 * @param <T> Type for "delete" returns object.
 */
public abstract class CommandFacade<C, S, U, R, D, T> extends BaseCommandFacade {

    /**
     * WebService entry to apply a creation command.
     *
     * @param createCommand The creation command to apply.
     * @return Result of the command.
     */
    @PostMapping("/")
    public ResponseEntity<S> create(@Valid @RequestBody C createCommand) {
        // Because of @Valid, Spring validates the body before this method runs, and an invalid
        // body is rejected with a bad request before reaching the bus.
        return this.apply(createCommand);
    }

    /**
     * WebService entry to apply an update command.
     *
     * @param updateCommand The update command to apply.
     * @return Result of the command.
     */
    @PutMapping("/")
    public ResponseEntity<R> update(@Valid @RequestBody U updateCommand) {
        // Update commands go through the same command bus, so a handler is found only by the exact
        // class of U.
        return this.apply(updateCommand);
    }

    /**
     * WebService entry to apply a delete command.
     *
     * @param command The delete command to apply.
     * @return Result of the command.
     */
    @DeleteMapping("/")
    public ResponseEntity<T> delete(@Valid @RequestBody D command) {
        // The three endpoints share one path and differ only by HTTP method, and delete also reads
        // its command from the request body.
        return this.apply(command);
    }

}
