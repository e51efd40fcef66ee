/*
 * Event dispatcher backed by one Guava EventBus. At startup it registers each bean annotated with
 * @EventHandler, and dispatch posts an event to that bus, which passes it to the matching
 * subscriber methods.
 */
package fr.jalvilia.simplecqrs.core.event.api.impl;

import com.google.common.eventbus.EventBus;

import fr.jalvilia.simplecqrs.core.event.annotations.EventHandler;
import fr.jalvilia.simplecqrs.core.event.api.EventDispatcher;

import java.util.Collection;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class GuavaEventDispatcher implements EventDispatcher {

    // Logger
    private final static Logger log = LoggerFactory.getLogger(GuavaEventDispatcher.class);

    @Autowired
    private ApplicationContext context;

    private EventBus eventBus;

    public GuavaEventDispatcher() {
        eventBus = new EventBus();
    }

    @PostConstruct
    public void initialize() {
        Collection<Object> containers = context.getBeansWithAnnotation(EventHandler.class).values();

        log.info("{} event handlers class to register", containers.size());

        // Loop over all event handlers
        for (Object container : containers) {

            String containerName = container.getClass().getSimpleName();

            log.info("Registration of event handler {}", containerName);
            eventBus.register(container);
        }
    }

    @Override
    public void dispatch(Object event) {
        // Guava's default EventBus runs subscribers on the posting thread, so dispatch returns
        // only after the handlers have finished.
        eventBus.post(event);
    }
}
