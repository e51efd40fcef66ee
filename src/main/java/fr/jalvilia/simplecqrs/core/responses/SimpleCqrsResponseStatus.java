/*
 * Outcome codes, each pairing an HTTP status with a success flag; ResponseEnvelope.isSuccess
 * delegates to that flag.
 */
package fr.jalvilia.simplecqrs.core.responses;

import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.CONFLICT;
import static org.springframework.http.HttpStatus.NOT_FOUND;
import static org.springframework.http.HttpStatus.OK;

import org.springframework.http.HttpStatus;

public enum SimpleCqrsResponseStatus {

    /** Means that everything went as expected */
    DONE(OK, true),
    /**
     * Also successful, but answered with 201 instead of 200.
     */
    CREATED(HttpStatus.CREATED, true),

    /** Means that something went unexpected */
    UNKNOWN(NOT_FOUND, false),
    DUPLICATED(CONFLICT, false),
    /**
     * FAILURE and INVALID_COMMAND share BAD_REQUEST, so the HTTP status alone cannot tell them
     * apart.
     */
    FAILURE(BAD_REQUEST, false),
    INVALID_COMMAND(BAD_REQUEST, false),
    FORBIDDEN(HttpStatus.FORBIDDEN, false);

    /**
     * Set only by the constructor; read via the getters.
     */
    private HttpStatus httpStatus;
    private boolean success;

    SimpleCqrsResponseStatus(HttpStatus httpStatus, boolean success) {
        this.httpStatus = httpStatus;
        this.success = success;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
    public boolean isSuccess() {
        return success;
    }
}
