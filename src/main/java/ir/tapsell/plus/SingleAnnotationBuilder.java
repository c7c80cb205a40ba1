package ir.tapsell.plus;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Holds exactly one annotation type; adding a second type returns a multi-annotation builder in
 * its place.
 */
public final class SingleAnnotationBuilder extends Analytics {
    public Class _class;
    public Annotation _value;

    @Override // ir.tapsell.plus.Analytics
    public final Analytics withAnnotation(Annotation annotation) {
        Class<? extends Annotation> annotationType = annotation.annotationType();
        Class cls = this._class;
        // An annotation of the same type replaces the stored one, so the last one added wins.
        if (cls == annotationType) {
            this._value = annotation;
            return this;
        }
        return new MultiAnnotationBuilder(cls, this._value, annotationType, annotation);
    }

    @Override // ir.tapsell.plus.Analytics
    public final AnnotationMap buildMap() {
        Class cls = this._class;
        Annotation annotation = this._value;
        HashMap hashMap = new HashMap(4);
        hashMap.put(cls, annotation);
        return new AnnotationMap(hashMap, (byte) 0);
    }

    @Override // ir.tapsell.plus.Analytics
    public final AnnotationSource toSingleton() {
        return new SingleAnnotationInstance(this._class, this._value);
    }

    @Override // ir.tapsell.plus.Analytics
    public final boolean matchesAnnotation(Annotation annotation) {
        // Matches by annotation type only, not by attribute values.
        return annotation.annotationType() == this._class;
    }
}
