/*
 * Looks up an annotation by its class and reports a size.
 */
package ir.tapsell.plus;

import java.lang.annotation.Annotation;

public interface AnnotationSource {
    Annotation getAnnotation(Class cls);

    int size();
}
