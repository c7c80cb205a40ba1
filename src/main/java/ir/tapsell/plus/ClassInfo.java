package ir.tapsell.plus;

import java.lang.annotation.Annotation;

/**
 * Shared constants about classes.
 */
public final class ClassInfo {
    public static final Annotation[] NO_ANNOTATIONS = new Annotation[0];
}
