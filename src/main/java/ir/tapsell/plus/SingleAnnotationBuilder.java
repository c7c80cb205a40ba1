/*
 * A Jackson AnnotationCollector that holds a single annotation type. Adding an annotation of that
 * same type replaces the stored one and returns this builder. Adding any other type hands both
 * annotations to a new MultiAnnotationBuilder, so callers must keep using the returned collector,
 * not this one.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.introspect.AnnotationCollector;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;
import com.fasterxml.jackson.databind.util.Annotations;

import java.lang.annotation.Annotation;

public final class SingleAnnotationBuilder extends AnnotationCollector {
    public Class _class;
    public Annotation _value;

    public SingleAnnotationBuilder(Object data, Class cls, Annotation value) {
        super(data);
        this._class = cls;
        this._value = value;
    }

    @Override
    public final AnnotationCollector addOrOverride(Annotation annotation) {
        Class<? extends Annotation> annotationType = annotation.annotationType();
        Class cls = this._class;
        if (cls == annotationType) {
            // Same type overrides in place, so the later annotation wins.
            this._value = annotation;
            return this;
        }
        return new MultiAnnotationBuilder(this._data, cls, this._value, annotationType, annotation);
    }

    @Override
    public final AnnotationMap asAnnotationMap() {
        Class cls = this._class;
        Annotation annotation = this._value;
        return AnnotationMap.of(cls, annotation);
    }

    @Override
    public final Annotations asAnnotations() {
        return new AnnotationCollector.OneAnnotation(this._class, this._value);
    }

    @Override
    public final boolean isPresent(Annotation annotation) {
        // Matches by annotation type only, so a different instance of the same type still counts
        // as present.
        return annotation.annotationType() == this._class;
    }
}
