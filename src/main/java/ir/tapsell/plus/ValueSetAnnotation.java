/*
 * Runtime annotation listing Jackson subtype entries, with a flag to fail on repeated names that
 * is off by default.
 */
package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import com.fasterxml.jackson.annotation.JsonSubTypes;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueSetAnnotation {
    JsonSubTypes.Type[] value();

    boolean failOnRepeatedNames() default false;
}
