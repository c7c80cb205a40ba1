/*
 * Jackson annotation collector for a member with two or more annotations, backed by one
 * AnnotationMap that both views return as is.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.introspect.AnnotationCollector;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;
import com.fasterxml.jackson.databind.util.Annotations;

import java.lang.annotation.Annotation;

/**
 * Holds annotations of two or more types, one per type; the last one added of a type wins.
 */
public final class MultiAnnotationBuilder extends AnnotationCollector {
    /**
     * asAnnotationMap and asAnnotations hand out this same map, so later addOrOverride calls show
     * through both.
     */
    public final AnnotationMap annotations = new AnnotationMap();

    public MultiAnnotationBuilder(Object data, Class firstType, Annotation first, Class secondType, Annotation second) {
        super(data);
        annotations.add(first);
        annotations.add(second);
    }

    @Override
    public final AnnotationCollector addOrOverride(Annotation annotation) {
        annotations.add(annotation);
        return this;
    }

    @Override
    public final AnnotationMap asAnnotationMap() {
        return annotations;
    }

    @Override
    public final Annotations asAnnotations() {
        return annotations;
    }

    @Override
    public final boolean isPresent(Annotation annotation) {
        // Looks up by annotation type only, so any annotation of that type counts as present.
        return annotations.has(annotation.annotationType());
    }
}
