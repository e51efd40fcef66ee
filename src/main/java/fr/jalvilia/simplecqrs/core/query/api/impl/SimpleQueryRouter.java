/*
 * Mirrors the command router for queries. initialize() runs once the context is injected and
 * indexes every QueryHandlerContainer bean by its query() class. execute() looks up the query's
 * runtime class and returns handle()'s result, unchecked-cast to the caller's type.
 */
package fr.jalvilia.simplecqrs.core.query.api.impl;

import fr.jalvilia.simplecqrs.core.exceptions.NoHandlerFoundException;
import fr.jalvilia.simplecqrs.core.exceptions.NothingToHandleException;
import fr.jalvilia.simplecqrs.core.query.annotations.QueryHandlerContainer;
import fr.jalvilia.simplecqrs.core.query.api.QueryHandler;
import fr.jalvilia.simplecqrs.core.query.api.QueryRouter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class SimpleQueryRouter implements QueryRouter {
	private final static Logger log = LoggerFactory.getLogger(SimpleQueryRouter.class);
	@Autowired
	private ApplicationContext context;

	private final Map<Class, QueryHandler> queryHandlers = new HashMap<>();

	@PostConstruct()
	public void initialize() {
		Collection<Object> containers = context.getBeansWithAnnotation(QueryHandlerContainer.class).values();
		for (Object container : containers) {
			Class query = ((QueryHandler) container).query();
			String containerName = container.getClass().getSimpleName();
			// On a duplicate, the first handler seen is kept and the rejected one is logged, so
			// startup does not fail.
			if (queryHandlers.get(query) == null) {
				log.info("Registration of {} for query {}", containerName, query.getCanonicalName());
				queryHandlers.put(query, (QueryHandler) container);
			} else {
				log.error("Failed registration - cause duplicate - of {} for query {}", containerName,
						query.getCanonicalName());
			}
		}
	}

	/**
	 * A null query fails with NothingToHandleException before lookup; an unmapped class fails with
	 * NoHandlerFoundException carrying its binary name.
	 */
	private Object getHandler(Class query) {
		if (query == null) throw new NothingToHandleException();
		Object handler = queryHandlers.get(query);
		if (handler == null) throw new NoHandlerFoundException(query.getName());
		return handler;
	}

	@Override
	public <R> R execute(Object query) {
		// Because the cast to R is erased, a caller expecting the wrong result type gets a
		// ClassCastException at its own assignment, not here.
		QueryHandler handler = (QueryHandler) getHandler(query == null ? null : query.getClass());
		return (R) handler.handle(query);
	}
}
