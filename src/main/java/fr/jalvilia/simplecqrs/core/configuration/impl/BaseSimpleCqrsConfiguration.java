/*
 * Spring configuration that builds the default CQRS infrastructure and exposes each piece as a
 * bean through the SimpleCqrsConfiguration contract: a command bus, a query bus, a Guava-backed
 * event dispatcher, a command router and a query router. The factory methods only construct
 * objects and log. The command bus and the event dispatcher fill their handler registries later,
 * in their @PostConstruct methods, after Spring has injected the application context.
 */
package fr.jalvilia.simplecqrs.core.configuration.impl;

import fr.jalvilia.simplecqrs.core.command.api.CommandBus;
import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.command.api.impl.SimpleCommandBus;
import fr.jalvilia.simplecqrs.core.command.api.impl.SimpleCommandRouter;
import fr.jalvilia.simplecqrs.core.configuration.SimpleCqrsConfiguration;
import fr.jalvilia.simplecqrs.core.event.api.EventDispatcher;
import fr.jalvilia.simplecqrs.core.event.api.impl.GuavaEventDispatcher;
import fr.jalvilia.simplecqrs.core.query.api.QueryBus;
import fr.jalvilia.simplecqrs.core.query.api.QueryRouter;
import fr.jalvilia.simplecqrs.core.query.api.impl.SimpleQueryBus;
import fr.jalvilia.simplecqrs.core.query.api.impl.SimpleQueryRouter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BaseSimpleCqrsConfiguration implements SimpleCqrsConfiguration {
	
	private final static Logger log = LoggerFactory.getLogger(BaseSimpleCqrsConfiguration.class);

	@Override
	@Bean
	public CommandBus createCqrsCommandBus() {
		log.info("Initialization of SimpleCommandBus as CommandBus");
		return new SimpleCommandBus();
	}

	@Override
	@Bean
	public QueryBus createCqrsQueryBus() {
		log.info("Initialization of SimpleQueryBus as QueryBus");
		return new SimpleQueryBus();
	}

	@Override
	@Bean
	public EventDispatcher createEventDispatcher() {
		log.info("Initialization of GuavaEventDispatcher as EventDispatcher");
		return new GuavaEventDispatcher();
	}

	@Override
	@Bean
	public CommandRouter createCqrsCommandRouter() {
		log.info("Initialization of SimpleCommandRouter as CommandRouter");
		return new SimpleCommandRouter();
	}

	@Override
	@Bean
	public QueryRouter createCqrsQueryRouter() {
		log.info("Initialization of SimpleQueryRouter as QueryRouter");
		return new SimpleQueryRouter();
	}
}
