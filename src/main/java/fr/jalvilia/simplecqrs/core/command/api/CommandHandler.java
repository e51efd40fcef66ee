/*
 * Synchronous handler contract; command() gives the exact command class a router maps to it.
 */
package fr.jalvilia.simplecqrs.core.command.api;

public interface CommandHandler<C, R> {

	Class command();

	R execute(C command);
}
