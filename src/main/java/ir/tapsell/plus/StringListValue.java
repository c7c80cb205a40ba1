/*
 * Runtime-visible annotation carrying a string array, empty by default.
 */
package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringListValue {
    String[] value() default {};
}
