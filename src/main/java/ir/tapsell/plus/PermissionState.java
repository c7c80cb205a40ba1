/*
 * Three possible outcomes of a permission check: allowed, denied or indeterminate.
 */
package ir.tapsell.plus;

public enum PermissionState {
    ALLOWED,
    DENIED,
    INDETERMINATE
}
