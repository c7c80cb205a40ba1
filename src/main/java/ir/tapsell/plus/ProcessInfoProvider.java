package ir.tapsell.plus;

/**
 * Supplies one value on request.
 */
public interface ProcessInfoProvider {
    Object get();
}
