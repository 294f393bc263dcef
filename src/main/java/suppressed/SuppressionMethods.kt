/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed by reflection once, when the
 * object is initialized. A field stays null if the runtime's Throwable has no such public method,
 * so callers must check it before use.
 */
package suppressed

import java.lang.reflect.Method

internal object SuppressionMethods {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (method in throwableMethods) {
            if (method.name == "addSuppressed") {
                val parameters = method.parameterTypes
                // Only the overload that takes a single Throwable parameter is accepted.
                if (parameters.singleOrNull() == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }
        addSuppressedMethod = addSuppressed
        getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
