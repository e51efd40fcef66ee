/*
 * Holds the example's write logic on the shared ItemStore. Each handle method returns a
 * ResponseEnvelope whose status the facade turns into HTTP. Creation also dispatches ItemCreated
 * to the event handlers.
 */
package fr.jalvilia.simplecqrs.example;

import static fr.jalvilia.simplecqrs.core.responses.SimpleCqrsResponseStatus.CREATED;

import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandler;
import fr.jalvilia.simplecqrs.core.event.api.EventDispatcher;
import fr.jalvilia.simplecqrs.core.responses.ResponseEnvelope;
import fr.jalvilia.simplecqrs.example.ItemMessages.CreateItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.DeleteItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.Item;
import fr.jalvilia.simplecqrs.example.ItemMessages.ItemCreated;
import fr.jalvilia.simplecqrs.example.ItemMessages.UpdateItem;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The command bus calls the handle method whose parameter is the command's class.
 */
@CommandHandler
public class ItemCommandHandler {

    @Autowired
    private ItemStore store;

    @Autowired
    private EventDispatcher eventDispatcher;

    public ResponseEnvelope<Item> handle(CreateItem command) {
        // incrementAndGet starts ids at 1 and never reuses one, even after deletes or clears.
        Item item = new Item(store.sequence.incrementAndGet(), command.getName());
        store.items.put(item.getId(), item);
        // Dispatched after the put, so subscribers see an item already in the store.
        eventDispatcher.dispatch(new ItemCreated(item));
        // CREATED is what FacadeTest sees as HTTP 201.
        return new ResponseEnvelope<>(CREATED, item);
    }

    public ResponseEnvelope<Item> handle(UpdateItem command) {
        // computeIfPresent returns null for an unknown id, which envelope turns into UNKNOWN
        // (404). Otherwise it stores and returns a new Item that keeps the id.
        return ItemStore.envelope(store.items.computeIfPresent(command.getId(),
                (id, item) -> new Item(id, command.getName())));
    }

    public ResponseEnvelope<Item> handle(DeleteItem command) {
        // remove returns the deleted item, so the response carries it, or UNKNOWN when the id was
        // absent.
        return ItemStore.envelope(store.items.remove(command.getId()));
    }
}
