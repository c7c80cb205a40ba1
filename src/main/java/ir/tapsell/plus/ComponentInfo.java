package ir.tapsell.plus;

import java.util.Set;

/**
 * A component of Firebase's component runtime: its name, the interfaces it provides, its
 * dependencies, how it is instantiated, whether it is a set member, its factory and the events it
 * publishes.
 */
public final class ComponentInfo {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int mode;
    public final boolean flag;
    public final Object factory;
    public final Set events;

    public ComponentInfo(String name, Set interfaces, Set dependencies, int mode, int type, Object factory, Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.mode = mode;
        this.flag = type != 0;
        this.factory = factory;
        this.events = events;
    }
}
