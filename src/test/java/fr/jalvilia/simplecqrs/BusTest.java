/*
 * Boots the example application with three extra test beans and checks the wiring that
 * EnableSimpleCqrs sets up. The command and query buses must reject null. The same Ping class is
 * served by a CommandAsyncHandler on the command bus and by a package-private handler on the query
 * bus. A second handle method for an already-handled type must stop startup. Creating an item must
 * dispatch ItemCreated to an event handler. The routers must reach their containers and name any
 * type they cannot route. The ItemStore and Recorder beans are shared by every test in this
 * context, so the router tests clear the store first.
 */
package fr.jalvilia.simplecqrs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.common.eventbus.Subscribe;

import fr.jalvilia.simplecqrs.core.annotations.EnableSimpleCqrs;
import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandler;
import fr.jalvilia.simplecqrs.core.command.api.CommandAsyncHandler;
import fr.jalvilia.simplecqrs.core.command.api.CommandBus;
import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.event.annotations.EventHandler;
import fr.jalvilia.simplecqrs.core.exceptions.DuplicateHandlerException;
import fr.jalvilia.simplecqrs.core.exceptions.NoHandlerFoundException;
import fr.jalvilia.simplecqrs.core.exceptions.NothingToHandleException;
import fr.jalvilia.simplecqrs.core.query.annotations.QueryHandler;
import fr.jalvilia.simplecqrs.core.query.api.QueryBus;
import fr.jalvilia.simplecqrs.core.query.api.QueryRouter;
import fr.jalvilia.simplecqrs.example.ExampleApplication;
import fr.jalvilia.simplecqrs.example.ItemMessages.ClearItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.CountItems;
import fr.jalvilia.simplecqrs.example.ItemMessages.CreateItem;
import fr.jalvilia.simplecqrs.example.ItemMessages.ItemCreated;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

/**
 * The buses, routers and event dispatcher as EnableSimpleCqrs registers them in the example.
 */
@SpringBootTest(classes = {ExampleApplication.class, BusTest.Recorder.class, BusTest.AsyncHandler.class,
        BusTest.PackageHandler.class})
class BusTest {

    @Autowired
    private CommandBus commandBus;

    @Autowired
    private QueryBus queryBus;

    @Autowired
    private CommandRouter commandRouter;

    @Autowired
    private QueryRouter queryRouter;

    @Autowired
    private Recorder recorder;

    @Test
    void busesRejectNullAndReturnAsyncResults() {
        // A null message gives NothingToHandleException on both buses rather than a lookup by
        // class.
        assertThatThrownBy(() -> commandBus.handle(null)).isInstanceOf(NothingToHandleException.class);
        assertThatThrownBy(() -> queryBus.handle(null)).isInstanceOf(NothingToHandleException.class);
        // The command bus finds AsyncHandler for Ping and hands back its future, which is already
        // complete, so join returns "pong" at once.
        CompletableFuture<String> future = commandBus.handle(new Ping());
        assertThat(future.join()).isEqualTo("pong");
        // The query bus resolves the same Ping class on its own, to PackageHandler, whose class
        // and method are both package-private.
        assertThat((String) queryBus.handle(new Ping())).isEqualTo("ping");
    }

    @Test
    void twoHandleMethodsForOneTypeFailTheStart() {
        // Duplicates carries EnableSimpleCqrs itself, so this bare context registers handlers even
        // without ExampleApplication. Its handle(Ping) clashes with AsyncHandler's Ping, so the
        // test expects startup to fail with DuplicateHandlerException as the root cause.
        new ApplicationContextRunner().withUserConfiguration(Duplicates.class, AsyncHandler.class)
                .run(context -> assertThat(context.getStartupFailure())
                        .hasRootCauseInstanceOf(DuplicateHandlerException.class));
    }

    @Test
    void createdItemEventReachesTheEventHandlers() {
        createItem("plum");
        // contains rather than an exact match, because Recorder keeps every ItemCreated from all
        // tests that share this context.
        assertThat(recorder.received).extracting(event -> event.getItem().getName()).contains("plum");
    }

    @Test
    void commandRouterReachesItsContainer() {
        // Empties the shared store first. After one create, the second clear removes exactly that
        // item: 0 items, then "fig" makes 1, so route returns 1.
        commandRouter.route(new ClearItems());
        createItem("fig");
        assertThat((Integer) commandRouter.route(new ClearItems())).isEqualTo(1);
        assertThatThrownBy(() -> commandRouter.route(null)).isInstanceOf(NothingToHandleException.class);
        // Ping has bus handlers but no container, so the router still throws
        // NoHandlerFoundException, with the class name in the message.
        assertThatThrownBy(() -> commandRouter.route(new Ping()))
                .isInstanceOf(NoHandlerFoundException.class).hasMessageContaining(Ping.class.getName());
    }

    @Test
    void queryRouterReachesItsContainer() {
        commandRouter.route(new ClearItems());
        createItem("kiwi");
        // Same setup: the store is cleared and then gets "kiwi", so the count container reports
        // exactly 1.
        assertThat((Integer) queryRouter.execute(new CountItems())).isEqualTo(1);
        assertThatThrownBy(() -> queryRouter.execute(null)).isInstanceOf(NothingToHandleException.class);
        assertThatThrownBy(() -> queryRouter.execute(new Ping()))
                .isInstanceOf(NoHandlerFoundException.class).hasMessageContaining(Ping.class.getName());
    }

    // Sends CreateItem through the command bus and ignores the result; callers only look at the
    // store or the events afterwards.
    private void createItem(String name) {
        CreateItem command = new CreateItem();
        command.setName(name);
        commandBus.handle(command);
    }

    // Empty message type used as both a command and a query, with no router container behind it.
    public static class Ping {
    }

    @CommandHandler
    public static class AsyncHandler implements CommandAsyncHandler<Ping, String> {
        @Override
        public Class command() {
            return Ping.class;
        }

        @Override
        public CompletableFuture<String> handle(Ping command) {
            return CompletableFuture.completedFuture("pong");
        }
    }

    @QueryHandler
    static class PackageHandler {
        String handle(Ping ping) {
            return "ping";
        }
    }

    @EnableSimpleCqrs
    @CommandHandler
    public static class Duplicates {
        public String handle(Ping ping) {
            return "again";
        }
    }

    @EventHandler
    public static class Recorder {
        /**
         * A CopyOnWriteArrayList lets the assertion iterate the list while events are being added,
         * without a ConcurrentModificationException.
         */
        private final List<ItemCreated> received = new CopyOnWriteArrayList<>();

        /**
         * The dispatcher calls this Guava Subscribe method for each ItemCreated, matched by its
         * parameter type.
         */
        @Subscribe
        public void on(ItemCreated event) {
            received.add(event);
        }
    }
}
