/*
 * Exposes item commands over HTTP under "/items". The inherited CommandFacade binds POST, PUT and
 * DELETE bodies to CreateItem, UpdateItem and DeleteItem, sends them on the command bus, and
 * answers with an Item. The extra endpoint routes ClearItems to its container.
 */
package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.command.facade.CommandFacade;
import fr.jalvilia.simplecqrs.example.ItemMessages.ClearItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.CreateItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.DeleteItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.Item;
import fr.jalvilia.simplecqrs.example.ItemMessages.UpdateItem;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * POST, PUT and DELETE on "/items/" go through the command bus; DELETE "/items/all" through the
 * command router.
 */
@RestController
@RequestMapping("/items")
public class ItemCommandFacade extends CommandFacade<CreateItem, Item, UpdateItem, Item, DeleteItem, Item> {

    /**
     * The router reaches ClearItemsContainer, which the command bus does not see.
     */
    @Autowired
    private CommandRouter commandRouter;

    @DeleteMapping("/all")
    public Integer clear() {
        // Returns the number of items removed, written as the plain response body rather than an
        // envelope.
        return commandRouter.route(new ClearItems());
    }
}
