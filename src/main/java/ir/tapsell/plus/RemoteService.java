package ir.tapsell.plus;

/**
 * A Play services remote interface that a binder proxy speaks for.
 */
public interface RemoteService {
}
