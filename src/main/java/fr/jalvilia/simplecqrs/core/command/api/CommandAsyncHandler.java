/*
 * Handler contract returning a future; command() names the command class handled.
 */
package fr.jalvilia.simplecqrs.core.command.api;

import java.util.concurrent.CompletableFuture;

public interface CommandAsyncHandler<C, R> {

	Class command();

	CompletableFuture<R> handle(C command);
}
