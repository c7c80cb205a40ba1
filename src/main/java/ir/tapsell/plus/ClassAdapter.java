/*
 * A runtime-retained annotation that names a class in value, with a nullSafe flag that defaults to
 * true.
 */
package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassAdapter {
    Class<?> value();

    boolean nullSafe() default true;
}
