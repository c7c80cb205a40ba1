/*
 * A base class whose toString renders the object as JSON. It writes this through
 * JsonElementTypeAdapter into a lenient JsonWriter backed by a StringBuilder.
 */
package ir.tapsell.plus;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class JsonSerializableBase {
  /**
   * Throws unless a subclass overrides it.
   */
  public String getTypeName() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  @Override
  public final String toString() {
    try {
      StringBuilder sb = new StringBuilder();
      JsonWriter writer = new JsonWriter(new StringBuilderWriter(sb));
      writer.setLenient(true);
      JsonElementTypeAdapter.write(writer, this);
      return sb.toString();
    } catch (IOException e) {
      // If ErrorReporter.throwAssertion returns, toString yields null.
      ErrorReporter.throwAssertion(e);
    }
    return null;
  }
}
