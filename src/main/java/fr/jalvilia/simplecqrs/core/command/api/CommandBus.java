package fr.jalvilia.simplecqrs.core.command.api;

import fr.jalvilia.simplecqrs.core.commons.Bus;

// mark CommandBus -> P2P
public interface CommandBus extends Bus {
}
