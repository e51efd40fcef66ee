/*
 * Implements ClearItems for the command router, which finds it through command(), and empties the
 * shared ItemStore, returning how many items it removed.
 */
package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandlerContainer;
import fr.jalvilia.simplecqrs.core.command.api.CommandHandler;
import fr.jalvilia.simplecqrs.example.ItemMessages.ClearItems;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reached through the command router: removes every item and returns how many there were.
 */
@CommandHandlerContainer
public class ClearItemsContainer implements CommandHandler<ClearItems, Integer> {

    @Autowired
    private ItemStore store;

    @Override
    public Class command() {
        return ClearItems.class;
    }

    @Override
    public Integer execute(ClearItems command) {
        // Reads the size before clearing, so the result is the number removed; with one item, it
        // returns 1.
        int count = store.items.size();
        store.items.clear();
        return count;
    }
}
