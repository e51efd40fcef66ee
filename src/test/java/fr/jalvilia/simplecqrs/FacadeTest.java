/*
 * Drives the example's item facades through MockMvc and checks results only through HTTP status
 * and JSON body. Each item is created by a POST whose response id is reused in later requests. It
 * also registers ProbeFacade and ProbeHandler to see how CommandFacade turns a handler's null
 * result, an unhandled command type or a thrown exception into a status. The store is shared with
 * other tests in the same context, so the paging test clears it first to make the ids and pages
 * predictable.
 */
package fr.jalvilia.simplecqrs;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import fr.jalvilia.simplecqrs.core.command.annotations.CommandHandler;
import fr.jalvilia.simplecqrs.core.command.api.CommandRouter;
import fr.jalvilia.simplecqrs.core.command.facade.CommandFacade;
import fr.jalvilia.simplecqrs.core.responses.ResponseEnvelope;
import fr.jalvilia.simplecqrs.example.ExampleApplication;
import fr.jalvilia.simplecqrs.example.ItemMessages.ClearItems;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.Data;

/**
 * The example's facades over HTTP, and a test-only facade whose handler fails on demand.
 */
@SpringBootTest(classes = {ExampleApplication.class, FacadeTest.ProbeHandler.class, FacadeTest.ProbeFacade.class})
@AutoConfigureMockMvc
class FacadeTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private CommandRouter commandRouter;

    @Test
    void commandFacadeCreatesUpdatesAndDeletes() throws Exception {
        int id = create("pear");
        // PUT with the same id replaces the name. DELETE removes the item, so the GET that follows
        // gets the UNKNOWN envelope and a 404.
        mvc.perform(json(put("/items/"), "{\"id\":" + id + ",\"name\":\"peach\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.name").value("peach"));
        mvc.perform(json(delete("/items/"), "{\"id\":" + id + "}")).andExpect(status().isOk());
        mvc.perform(get("/items/" + id)).andExpect(status().isNotFound());
        // An empty name breaks NotBlank on CreateItem, and the test expects 400.
        mvc.perform(json(post("/items/"), "{\"name\":\"\"}")).andExpect(status().isBadRequest());
    }

    @Test
    void commandFacadeMapsBusFailuresToStatuses() throws Exception {
        // ProbeHandler returns null when failure is absent. The test expects 400 with an empty
        // body.
        mvc.perform(json(post("/probe/"), "{}")).andExpect(status().isBadRequest())
                .andExpect(content().string(""));
        // PUT binds to Unhandled, the update type in ProbeFacade, which no handler takes. The
        // response is 501, and its body names that class.
        mvc.perform(json(put("/probe/"), "{}")).andExpect(status().isNotImplemented())
                .andExpect(content().string(containsString(Unhandled.class.getName())));
        // The test expects an exception whose message is "access Denied" to give 403, while other
        // messages such as "boom" give 500.
        mvc.perform(json(post("/probe/"), "{\"failure\":\"access Denied\"}")).andExpect(status().isForbidden());
        // The 500 body must carry the cause text, "cause boom", and must not contain "permission
        // denied".
        mvc.perform(json(post("/probe/"), "{\"failure\":\"boom\"}")).andExpect(status().isInternalServerError())
                .andExpect(content().string(containsString("cause boom")))
                .andExpect(content().string(not(containsString("permission denied"))));
    }

    @Test
    void queryFacadeFindsPagesAndSearches() throws Exception {
        // With only a1, b2 and c3 stored in id order, the pages are predictable. Page 1 of size 2
        // skips 1*2=2 items and leaves just c3.
        commandRouter.route(new ClearItems());
        create("a1");
        create("b2");
        int id = create("c3");
        mvc.perform(get("/items/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.name").value("c3"));
        mvc.perform(get("/items/all").param("page", "1").param("size", "2"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].name").value("c3"));
        // The test expects a page size of 0 to be rejected with 400.
        mvc.perform(get("/items/all").param("size", "0")).andExpect(status().isBadRequest());
        // The search matches by substring, so "b" finds only b2.
        mvc.perform(json(post("/items/search"), "{\"name\":\"b\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$[*].name").value(contains("b2")));
    }

    // A successful create must answer 201, from the CREATED envelope, and echo the name. The new
    // id is read from the response body with JsonPath.
    private int create(String name) throws Exception {
        String created = mvc.perform(json(post("/items/"), "{\"name\":\"" + name + "\"}"))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.name").value(name))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(created, "$.id");
    }

    // Sets the JSON content type, so the facade binds the body to the command.
    private static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String body) {
        return request.contentType(MediaType.APPLICATION_JSON).content(body);
    }

    @Data
    public static class Probe {
        /**
         * A null failure makes ProbeHandler return null; any other value is thrown as the
         * exception message.
         */
        private String failure;
    }

    public static class Unhandled {
    }

    @CommandHandler
    public static class ProbeHandler {
        /**
         * The command bus reaches this method for Probe by its parameter type.
         */
        public ResponseEnvelope<Object> handle(Probe probe) {
            if (probe.getFailure() == null) {
                return null;
            }
            throw new IllegalStateException(probe.getFailure());
        }
    }

    @RestController
    @RequestMapping("/probe")
    public static class ProbeFacade extends CommandFacade<Probe, Object, Unhandled, Object, Probe, Object> {
    }
}
