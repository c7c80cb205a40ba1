package ir.tapsell.plus;

/**
 * Immutable pairing of a class with its ServiceHandler.
 */
public final class ClassHandlerPair {

  public final Class type;
  public final ServiceHandler handler;

  public ClassHandlerPair(Class type, ServiceHandler handler) {
    this.type = type;
    this.handler = handler;
  }

}
