package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.utils.helpers.lists.BaseListQuery;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The item, and the commands, queries and event of the example.
 */
public final class ItemMessages {

    private ItemMessages() {
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Item {
        private Long id;
        private String name;
    }

    /** Handled by ItemCommandHandler through the command bus. */
    @Data
    public static class CreateItem {
        @NotBlank
        private String name;
    }

    @Data
    public static class UpdateItem {
        @NotNull
        private Long id;
        @NotBlank
        private String name;
    }

    @Data
    public static class DeleteItem {
        @NotNull
        private Long id;
    }

    /** Routed to ClearItemsContainer through the command router. */
    public static class ClearItems {
    }

    /** Handled by ItemQueryHandler through the query bus; the id comes from the path. */
    @Data
    public static class FindItem {
        private Long id;
    }

    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class FindItems extends BaseListQuery {
    }

    @Data
    public static class SearchItems {
        @NotBlank
        private String name;
    }

    /** Routed to CountItemsContainer through the query router. */
    public static class CountItems {
    }

    /** Dispatched when an item is created, received by ItemEventHandler. */
    @Data
    @AllArgsConstructor
    public static class ItemCreated {
        private Item item;
    }
}
