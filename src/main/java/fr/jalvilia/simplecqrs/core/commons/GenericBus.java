package fr.jalvilia.simplecqrs.core.commons;

import fr.jalvilia.simplecqrs.core.exceptions.DuplicateHandlerException;
import fr.jalvilia.simplecqrs.core.exceptions.HandlerExecutionException;
import fr.jalvilia.simplecqrs.core.exceptions.NoHandlerFoundException;
import fr.jalvilia.simplecqrs.core.exceptions.NothingToHandleException;
import fr.jalvilia.simplecqrs.core.exceptions.PermissionDeniedException;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * Base implementation of bus.
 */
public abstract class GenericBus implements Bus {
    // Logger
    private final static Logger log = LoggerFactory.getLogger(GenericBus.class);


    /**
     * This annotation selects which beans this bus scans, and each subclass passes its own so
     * command and query handlers stay apart.
     */
    private Class annotationRefClass;

    /**
     * This is injected after construction, so it can be used from initialize onwards but not from
     * the constructor.
     */
    @Autowired
    private ApplicationContext context;

    public GenericBus(Class annotationRefClass) {
        this.annotationRefClass = annotationRefClass;
    }

    // Handler collection
    private final Map<String, RegistrationHandler> handlers = new HashMap<>();

    /**
     * Search any methods named "handle" in the beans annotated with the bus annotation.
     * Each method is mapped to the class name of its parameter.
     *
     * The method must contain exactly one parameter, which is not Object.
     */
    @PostConstruct
    public void initialize() {

        // This runs once after injection and is the only place the handler map is written.
        Collection<Object> containers = context.getBeansWithAnnotation(this.annotationRefClass).values();

        // Loop over all handler containers
        for (Object container : containers) {

            String containerName = container.getClass().getSimpleName();

            // Find elements with handle(<ClassType> ...)
            List<Method> methods = Arrays.stream(container.getClass().getDeclaredMethods())
                    .filter((method) -> method.getName().equals("handle")
                            && method.getParameterCount() == 1
                            // Remove handle method that comes from extension and interface implementation
                            && !method.getParameterTypes()[0].getName().equals("java.lang.Object"))
                    .collect(Collectors.toList());

            // Only methods declared directly on the bean's class are seen, so handle methods
            // inherited from a superclass are not registered.
            for (Method method : methods) {

                // Keys are fully qualified names, so a later lookup matches only the exact runtime
                // class; a subclass of the parameter type finds no handler.
                String targetClassName = method.getParameterTypes()[0].getName();

                // A second handle method for the same parameter type in another bean throws
                // DuplicateHandlerException from initialize, which fails bean creation.
                if (handlers.get(targetClassName) == null) {
                    log.info("Registration of {} for target {}", containerName, targetClassName);
                    // Lets a handle method that is not public, or sits in a class that is not, be invoked.
                    method.setAccessible(true);
                    handlers.put(targetClassName, new RegistrationHandler(container, method));
                } else {
                    throw new DuplicateHandlerException(targetClassName);
                }

            }
        }
    }

    /**
     * Find the registered handlers for a command.
     *
     * @param target The target class to handle.
     * @return The handler able to handle the command, or throws exceptions.
     * @throws NothingToHandleException Trying to handle null implementation.
     * @throws NoHandlerFoundException  No handler defined for command found.
     */
    private RegistrationHandler getHandler(Class target) {
        // This is null only when handle received a null message.
        if (target == null) {
            throw new NothingToHandleException();
        }

        RegistrationHandler handler = handlers.get(target.getName());

        if (handler == null) {
            throw new NoHandlerFoundException(target.getName());
        }

        return handler;
    }

    /**
     * Handle the given object.
     * If the object is declared as to be handled,
     * the object is checked and a handler's method found is invoked.
     *
     * @param target The object that be handled.
     * @throws NothingToHandleException   Trying to handle null implementation.
     * @throws NoHandlerFoundException    No handler defined for object found.
     * @throws PermissionDeniedException  If user does not have rights to do this operations.
     * @throws HandlerExecutionException  If an error occurs during operation handling.
     *
     * @see Bus#handle(Object)
     */
    @Override
    @SuppressWarnings("unchecked")
    public <R> R handle(Object target) {
        RegistrationHandler handler = this.getHandler(target != null ? target.getClass() : null);

        try {
            // Reflection wraps whatever the handler throws in an InvocationTargetException, so the
            // handler's own exception is e.getCause().
            return (R) handler.getMethod().invoke(handler.getHandler(), target);
        } catch (Exception e) {
            // A cause whose message contains "denied", in any letter case, becomes a permission
            // denial; the match is on the message text, not the exception type.
            if (e.getCause() != null && e.getCause().getMessage() != null
                    && e.getCause().getMessage().toLowerCase().contains("denied")) {
                throw new PermissionDeniedException(target.getClass().getName());
            } else {
                // Every other failure keeps only the cause's message, and an exception with no
                // cause gives a null message.
                throw new HandlerExecutionException(
                        target.getClass().getName(),
                        e.getCause() != null ? e.getCause().getMessage() : null);
            }
        }
    }

    /**
     * Register a method as a handler method
     * for a specified method to handle.
     */
    protected class RegistrationHandler {
        /**
         * This pairs a bean with the handle method to invoke on it, and neither field changes
         * after construction.
         */
        private Method method;
        private Object handler;

        public RegistrationHandler(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        public Method getMethod() {
            return method;
        }

        public Object getHandler() {
            return handler;
        }
    }
}
