package ir.tapsell.plus;

/**
 * Firebase's component factory (ComponentFactory.create): builds a component's instance from the
 * container it is registered in.
 */
public interface ComponentFactory {
    Object createComponent(ComponentContainer componentContainer);
}
