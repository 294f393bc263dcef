/*
 * Adds no members to kotlin's Function; it only tags implementing types.
 */
package app.functions;

import kotlin.Function;

public interface MarkerFunctionK extends Function {
}
