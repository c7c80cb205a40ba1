/*
 * Serializable mutable boolean holder whose toString prints only the value.
 */
package ir.tapsell.plus;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {

  public boolean value;

  @Override
  public final String toString() {
    return String.valueOf(value);
  }
}
