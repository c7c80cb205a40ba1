package ir.tapsell.plus;

import java.lang.reflect.Method;

/**
 * Groups a reflective Method with the target and options it belongs to; every field is public and
 * can be reassigned.
 */
public final class ListenerMethod {
    public ListenerTarget target;
    public Method method;
    public ListenerOptions options;

    public ListenerMethod(ListenerTarget target, Method method, ListenerOptions options) {
        this.target = target;
        this.method = method;
        this.options = options;
    }
}
