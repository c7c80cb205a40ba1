package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the default executor among Firebase's shared executors.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultExecutorTag {
}
