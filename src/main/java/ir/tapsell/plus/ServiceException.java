/*
 * Checked exception that carries only a message.
 */
package ir.tapsell.plus;

public final class ServiceException extends Exception {
    public ServiceException(String str) {
        super(str);
    }
}
