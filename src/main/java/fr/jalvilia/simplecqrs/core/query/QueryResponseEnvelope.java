package fr.jalvilia.simplecqrs.core.query;

import fr.jalvilia.simplecqrs.core.responses.SimpleCqrsResponseStatus;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Envelope used to streamline queries' response.
 *
 * @param <T> type of the content
 */
@NoArgsConstructor
@Setter
@Getter
public class QueryResponseEnvelope<T> {

    /**
     * Status of the query.
     */
    private SimpleCqrsResponseStatus status;

    /**
     * The query's content found.
     */
    private T content;

    /**
     * Content stays null until set.
     */
    public QueryResponseEnvelope(SimpleCqrsResponseStatus status) {
        this.status = status;
    }

    /**
     * Sets status first through the other constructor; content may be null, and setters allow
     * later changes.
     */
    public QueryResponseEnvelope(SimpleCqrsResponseStatus status, T content) {
        this(status);
        this.content = content;
    }

}
