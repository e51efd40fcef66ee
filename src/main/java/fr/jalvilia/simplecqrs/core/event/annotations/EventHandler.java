/*
 * Marks a class whose subscriber methods GuavaEventDispatcher registers on its event bus, and
 * @Component also makes that class a Spring bean.
 */
package fr.jalvilia.simplecqrs.core.event.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface EventHandler {
}
