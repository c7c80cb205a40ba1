package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained entries. Repeated names pass unless failOnRepeatedNames is true.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueSetAnnotation {
    ValueSetEntry[] value();

    boolean failOnRepeatedNames() default false;
}
