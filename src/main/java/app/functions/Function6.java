/*
 * Function type that takes six untyped arguments and returns an untyped result.
 */
package app.functions;

import kotlin.Function;

public interface Function6 extends Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
