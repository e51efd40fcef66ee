/*
 * Paging fields with Lombok accessors; validation requires page at least 0 and size at least 1.
 */
package fr.jalvilia.simplecqrs.utils.helpers.lists;

import javax.validation.constraints.Min;

import lombok.Data;

@Data
public abstract class BaseListQuery {

    @Min(0)
    private int page = 0;

    @Min(value = 1)
    private int size = 3;

    boolean withPagesInformations = false;

}
