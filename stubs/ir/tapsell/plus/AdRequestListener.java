// Stand-in for the Tapsell Plus SDK's request listener of a rewarded adapter.
package ir.tapsell.plus;

public interface AdRequestListener {
}
