package ir.tapsell.plus;

import java.io.File;

/**
 * Crashlytics' file store: the directory its files go in.
 */
public final class FileStore {
    public final Object filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
