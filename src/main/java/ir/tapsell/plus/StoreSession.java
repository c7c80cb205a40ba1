package ir.tapsell.plus;

import java.util.ArrayList;

/**
 * Collects the parts of a BatchResult while the store is read.
 */
public final class StoreSession {
    public Object groups = new ArrayList();
    public Object lastUpload;
    public Object cache;
    public Object token;
}
