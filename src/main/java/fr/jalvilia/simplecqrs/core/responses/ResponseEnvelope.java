package fr.jalvilia.simplecqrs.core.responses;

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
public class ResponseEnvelope<T> {

    /**
     * Status of the query.
     */
    private SimpleCqrsResponseStatus status;

    /**
     * The query's content found.
     */
    private T content;

    public ResponseEnvelope(SimpleCqrsResponseStatus status) {
        this.status = status;
    }

    /**
     * Content may be null.
     */
    public ResponseEnvelope(SimpleCqrsResponseStatus status, T content) {
        this(status);
        this.content = content;
    }

    /**
     * Throws NullPointerException when status is unset, as after the no-argument constructor.
     */
    public boolean isSuccess(){
        return status.isSuccess();
    }
}
