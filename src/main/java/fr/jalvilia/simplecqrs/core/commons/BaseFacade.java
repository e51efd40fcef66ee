package fr.jalvilia.simplecqrs.core.commons;

import fr.jalvilia.simplecqrs.core.exceptions.HandlerExecutionException;
import fr.jalvilia.simplecqrs.core.exceptions.NoHandlerFoundException;
import fr.jalvilia.simplecqrs.core.exceptions.NothingToHandleException;
import fr.jalvilia.simplecqrs.core.exceptions.PermissionDeniedException;
import fr.jalvilia.simplecqrs.core.responses.ResponseEnvelope;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * A Facade class is an entry point.
 * As it is defined, the class is free to use its own models to access data.
 * So the ResponseEnvelope makes the trick to provide a "standard" information
 * on the result of the operation through a common interface.
 */
public abstract class BaseFacade {

    /**
     * Send the query through the bus and wrap the returned ResponseEnvelope in a ResponseEntity.
     * If an envelope is returned, its content and status are used.
     * If no envelope is returned, the result is a bad request.
     *
     * Bus exceptions are mapped to bad request, not implemented, forbidden
     * or internal server error statuses.
     *
     * @param bus   The bus to communicate with.
     * @param query The object to send through the bus.
     * @return The envelope content wrapped in a ResponseEntity, or the error message.
     */
    protected ResponseEntity apply(Bus bus, Object query) {
        // Handlers reached through a facade are expected to return a ResponseEnvelope or null.
        try {
            // Wrap the response in the envelope
            ResponseEnvelope response = bus.handle(query);
            // A handler returning null is reported as a bad request with no body.
            if (response == null) {
                // No information found about envelope
                return new ResponseEntity(HttpStatus.BAD_REQUEST);
            }
            // The body is the envelope content, and the envelope's own status is translated to the
            // HTTP status.
            return new ResponseEntity(response.getContent(), response.getStatus().getHttpStatus());
        } catch (NothingToHandleException e) {
            // Each bus exception sets one status and its message becomes the body: null message
            // 400, no handler 501, denial 403, handler failure 500.
            return new ResponseEntity(e.getMessage(), HttpStatus.BAD_REQUEST);
        } catch (NoHandlerFoundException e) {
            return new ResponseEntity(e.getMessage(), HttpStatus.NOT_IMPLEMENTED);
        } catch (PermissionDeniedException e) {
            return new ResponseEntity(e.getMessage(), HttpStatus.FORBIDDEN);
        } catch (HandlerExecutionException e) {
            return new ResponseEntity(e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
