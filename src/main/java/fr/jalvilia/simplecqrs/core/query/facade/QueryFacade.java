package fr.jalvilia.simplecqrs.core.query.facade;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Each query type pairs with its response body: F gives I, A gives R, S gives L.
 */
public abstract class QueryFacade<F,I,A,R,S, L> extends BaseQueryFacade {

    /**
     * @param findOneQuery the FindOneQuery
     * @return ResponseEntity applied with the facade's convenient return types.
     */
    @GetMapping("/{id}")
    public ResponseEntity<I> findOne(@ModelAttribute F findOneQuery) {
        // The raw result is returned unchecked as ResponseEntity<I>, so the body type is not
        // verified at runtime.
        return apply(findOneQuery);
    }

    /**
     * @param findAllQuery the FindAllQuery
     * @return ResponseEntity applied with the facade's convenient return types.
     */
    @GetMapping("/all")
    public ResponseEntity<R> findAll(@Valid @ModelAttribute A findAllQuery) {
        return apply(findAllQuery);
    }

    /**
     * @param searchQuery the SearchQuery
     * @return ResponseEntity applied with the facade's convenient return types.
     */
    @PostMapping("/search")
    public ResponseEntity<L> search(@Valid @RequestBody S searchQuery) {
        // Search reads the query from the request body, not from request parameters.
        return apply(searchQuery);
    }

}
