/*
 * Routes each command to the single handler registered for its exact runtime class. After Spring
 * injects the context, initialize() scans beans carrying CommandHandlerContainer and fills the
 * map, keyed by each handler's command(). route() then looks up command.getClass() and calls
 * execute.
 */
package fr.jalvilia.simplecqrs.core.command.api.impl;

import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandlerContainer;
import fr.jalvilia.simplecqrs.core.command.api.CommandHandler;
import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.exceptions.NoHandlerFoundException;
import fr.jalvilia.simplecqrs.core.exceptions.NothingToHandleException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class SimpleCommandRouter implements CommandRouter {
	private final static Logger log = LoggerFactory.getLogger(SimpleCommandRouter.class);
	@Autowired
	private ApplicationContext context;

	/**
	 * Keyed by exact class, so a subclass of a registered command finds no handler.
	 */
	private final Map<Class, Object> commandHandlers = new HashMap<>();

	/**
	 * Each annotated bean is cast to CommandHandler, so a marked class must implement it. When two
	 * handlers claim one command, the one met first in the context's map stays and the other is
	 * only logged.
	 */
	@PostConstruct()
	public void initialize() {
		Collection<Object> containers = context.getBeansWithAnnotation(CommandHandlerContainer.class).values();
		for (Object container : containers) {
			Class command = ((CommandHandler) container).command();
			String containerName = container.getClass().getSimpleName();
			if (commandHandlers.get(command) == null) {
				log.info("Registration of {} for command {}", containerName, command.getSimpleName());
				commandHandlers.put(command, container);
			} else {
				log.error("Failed registration - cause duplicate - of {} for command {}", containerName,
						command.getCanonicalName());
			}
		}
	}

	private Object getHandler(Class command) {
		if (command == null) throw new NothingToHandleException();
		Object handler = commandHandlers.get(command);
		if (handler == null) throw new NoHandlerFoundException(command.getName());
		return handler;
	}

	@Override
	public <R> R route(Object command) {
		CommandHandler handler = (CommandHandler) getHandler(command == null ? null : command.getClass());
		return (R) handler.execute(command);
	}
}
