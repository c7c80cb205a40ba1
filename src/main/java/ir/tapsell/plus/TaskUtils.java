package ir.tapsell.plus;

/**
 * The base of JavaType: a resolved type that may have a content type. The int picks the merged
 * constructor; JavaType passes 0.
 */
public abstract class TaskUtils {
    public TaskUtils(int kind) {
    }

    public abstract TaskUtils getContentType();
}
