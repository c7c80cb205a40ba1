/*
 * Mutable pair of two double values, both starting at zero.
 */
package ir.tapsell.plus;

public final class DoublePair {

  public double first;
  public double second;
}
