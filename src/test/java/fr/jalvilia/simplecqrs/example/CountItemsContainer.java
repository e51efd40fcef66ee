/*
 * Serves CountItems for the query router, which finds it through query(), by reading the size of
 * the shared ItemStore.
 */
package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.core.query.annotations.QueryHandlerContainer;
import fr.jalvilia.simplecqrs.core.query.api.QueryHandler;
import fr.jalvilia.simplecqrs.example.ItemMessages.CountItems;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reached through the query router: returns how many items there are.
 */
@QueryHandlerContainer
public class CountItemsContainer implements QueryHandler<CountItems, Integer> {

    @Autowired
    private ItemStore store;

    @Override
    public Class query() {
        return CountItems.class;
    }

    @Override
    public Integer handle(CountItems query) {
        // The size of the map, so an empty store gives 0 rather than an UNKNOWN envelope.
        return store.items.size();
    }
}
