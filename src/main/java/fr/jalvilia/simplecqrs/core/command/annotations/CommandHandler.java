package fr.jalvilia.simplecqrs.core.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Mark a class as being a handler of commands.
 * A command handler is expected to check the command validity
 * and to publish event if the command results in a modification of the domain model.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface CommandHandler {
}
