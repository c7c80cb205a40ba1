/*
 * Kotlin function type taking four arguments and returning one result.
 */
package ir.tapsell.plus;

import kotlin.Function;

public interface QuadFunction extends Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
