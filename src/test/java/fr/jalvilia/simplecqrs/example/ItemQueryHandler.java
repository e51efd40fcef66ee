/*
 * Holds the example's read logic on the shared ItemStore. The query bus calls the handle method
 * matching the query class, and each result is wrapped in a ResponseEnvelope: DONE with data, or
 * UNKNOWN when one item is missing.
 */
package fr.jalvilia.simplecqrs.example;

import static fr.jalvilia.simplecqrs.core.responses.SimpleCqrsResponseStatus.DONE;

import fr.jalvilia.simplecqrs.core.query.annotations.QueryHandler;
import fr.jalvilia.simplecqrs.core.responses.ResponseEnvelope;
import fr.jalvilia.simplecqrs.example.ItemMessages.FindItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.FindItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.Item;
import fr.jalvilia.simplecqrs.example.ItemMessages.SearchItems;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The query bus calls the handle method whose parameter is the query's class.
 */
@QueryHandler
public class ItemQueryHandler {

    @Autowired
    private ItemStore store;

    public ResponseEnvelope<Item> handle(FindItem query) {
        // A missing id gives null from get, and envelope turns that into UNKNOWN (404).
        return ItemStore.envelope(store.items.get(query.getId()));
    }

    public ResponseEnvelope<List<Item>> handle(FindItems query) {
        // Pages are zero-based and follow id order from the sorted map. Page 1 of size 2 skips 2
        // and keeps at most 2. The long cast keeps page*size from overflowing int.
        return new ResponseEnvelope<>(DONE, store.items.values().stream()
                .skip((long) query.getPage() * query.getSize())
                .limit(query.getSize())
                .collect(Collectors.toList()));
    }

    public ResponseEnvelope<List<Item>> handle(SearchItems query) {
        // A case-sensitive substring match; no match still returns DONE with an empty list.
        return new ResponseEnvelope<>(DONE, store.items.values().stream()
                .filter(item -> item.getName().contains(query.getName()))
                .collect(Collectors.toList()));
    }
}
