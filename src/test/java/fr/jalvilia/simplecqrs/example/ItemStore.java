package fr.jalvilia.simplecqrs.example;

import static fr.jalvilia.simplecqrs.core.responses.SimpleCqrsResponseStatus.DONE;
import static fr.jalvilia.simplecqrs.core.responses.SimpleCqrsResponseStatus.UNKNOWN;

import fr.jalvilia.simplecqrs.core.responses.ResponseEnvelope;
import fr.jalvilia.simplecqrs.example.ItemMessages.Item;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

/**
 * In-memory items, ordered by id, shared by the example's handlers.
 */
@Component
public class ItemStore {

    final AtomicLong sequence = new AtomicLong();

    final Map<Long, Item> items = new ConcurrentSkipListMap<>();

    /**
     * @return DONE with the item, or UNKNOWN (404) when there is none.
     */
    static ResponseEnvelope<Item> envelope(Item item) {
        return item == null ? new ResponseEnvelope<>(UNKNOWN) : new ResponseEnvelope<>(DONE, item);
    }
}
