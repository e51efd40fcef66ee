/*
 * Exposes item queries over HTTP under "/items". The inherited QueryFacade binds the path id, the
 * paging parameters and the search body to FindItem, FindItems and SearchItems and sends them on
 * the query bus. The count endpoint goes through the query router instead.
 */
package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.core.query.api.QueryRouter;
import fr.jalvilia.simplecqrs.core.query.facade.QueryFacade;
import fr.jalvilia.simplecqrs.example.ItemMessages.CountItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.FindItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.FindItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.Item;
import fr.jalvilia.simplecqrs.example.ItemMessages.SearchItems;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * GET "/items/{id}", GET "/items/all" and POST "/items/search" go through the query bus; GET
 * "/items/count" through the query router.
 */
@RestController
@RequestMapping("/items")
public class ItemQueryFacade extends QueryFacade<FindItem, Item, FindItems, List<Item>, SearchItems, List<Item>> {

    /**
     * The router reaches CountItemsContainer, which the query bus does not see.
     */
    @Autowired
    private QueryRouter queryRouter;

    /**
     * A literal "/count" path; the test requests "/items/all" to list items.
     */
    @GetMapping("/count")
    public Integer count() {
        // Returns the plain count as the body, 0 when the store is empty.
        return queryRouter.execute(new CountItems());
    }
}
