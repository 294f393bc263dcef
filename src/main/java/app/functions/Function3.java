/*
 * Function type that takes three untyped arguments and returns an untyped result.
 */
package app.functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object obj, Object obj2, Object obj3);
}
