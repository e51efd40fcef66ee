package fr.jalvilia.simplecqrs.example;

import com.google.common.eventbus.Subscribe;

import fr.jalvilia.simplecqrs.core.event.annotations.EventHandler;
import fr.jalvilia.simplecqrs.example.ItemMessages.ItemCreated;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The event dispatcher calls the Subscribe methods whose parameter is the event's class.
 */
@EventHandler
public class ItemEventHandler {

    private final static Logger log = LoggerFactory.getLogger(ItemEventHandler.class);

    @Subscribe
    public void on(ItemCreated event) {
        log.info("Item {} created: {}", event.getItem().getId(), event.getItem().getName());
    }
}
