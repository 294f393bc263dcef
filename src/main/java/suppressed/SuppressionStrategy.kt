/*
 * Calls the reflected suppression methods when they exist. Otherwise adding does nothing and
 * reading returns an empty list. The class is open so subclasses can override either method.
 */
package suppressed

internal open class SuppressionStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> =
        @Suppress("UNCHECKED_CAST")
        (SuppressionMethods.getSuppressedMethod?.invoke(exception) as Array<Throwable>?)?.asList() ?: emptyList()
}
