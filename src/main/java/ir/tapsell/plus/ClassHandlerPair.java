/*
 * Immutable pairing of a Class with a Jackson JsonSerializer, both set once by the constructor.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.JsonSerializer;

public final class ClassHandlerPair {

  public final Class type;
  public final JsonSerializer handler;

  public ClassHandlerPair(Class type, JsonSerializer handler) {
    this.type = type;
    this.handler = handler;
  }

}
