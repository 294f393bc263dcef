/*
 * Declares nothing beyond kotlin's Function and serves only as a type tag.
 */
package app.functions;

import kotlin.Function;

public interface MarkerFunctionG extends Function {
}
