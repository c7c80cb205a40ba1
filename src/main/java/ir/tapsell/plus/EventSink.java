package ir.tapsell.plus;

/**
 * Firebase's component factory (ComponentFactory.create): builds a component's instance from the
 * container it is registered in.
 */
public interface EventSink {
    Object createComponent(ComponentContainer componentContainer);
}
