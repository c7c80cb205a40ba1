/*
 * Memberless annotation with the default CLASS retention, so reflection cannot see it.
 */
package ir.tapsell.plus;

public @interface MarkerAnnotation {}
