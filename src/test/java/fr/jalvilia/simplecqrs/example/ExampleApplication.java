package fr.jalvilia.simplecqrs.example;

import fr.jalvilia.simplecqrs.core.annotations.EnableSimpleCqrs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example application using the library: one in-memory resource, the item, behind "/items".
 */
@SpringBootApplication
@EnableSimpleCqrs
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

}
