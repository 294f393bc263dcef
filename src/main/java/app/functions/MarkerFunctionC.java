/*
 * Empty extension of kotlin's Function, used only as a type tag.
 */
package app.functions;

import kotlin.Function;

public interface MarkerFunctionC extends Function {
}
