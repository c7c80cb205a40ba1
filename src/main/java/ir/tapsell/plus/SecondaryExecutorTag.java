package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the second of Firebase's shared executors.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SecondaryExecutorTag {
}
