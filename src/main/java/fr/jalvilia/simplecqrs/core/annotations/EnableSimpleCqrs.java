package fr.jalvilia.simplecqrs.core.annotations;

import fr.jalvilia.simplecqrs.core.configuration.impl.BaseSimpleCqrsConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Spring reads this annotation at runtime and imports the base configuration, which registers the
 * command bus, query bus, event dispatcher, command router and query router.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(BaseSimpleCqrsConfiguration.class)
public @interface EnableSimpleCqrs {
}
