/*
 * Sends the adding and reading of suppressed exceptions to the base SuppressionStrategy when
 * kg.a_2.b is non-null and below KITKAT. Otherwise it uses Throwable's own addSuppressed and
 * suppressed array.
 */
package app.suppression

import android.os.Build.VERSION_CODES.KITKAT

internal open class ThrowableSuppressionStrategy : suppressed.SuppressionStrategy {
    constructor() : super()

    constructor(i: Int) : super()

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        when {
            kg.a_2.b.let { it != null && it < KITKAT } -> super.addSuppressed(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }

    final override fun getSuppressed(exception: Throwable): List<Throwable> = when {
        kg.a_2.b.let { it != null && it < KITKAT } -> super.getSuppressed(exception)
        else -> exception.suppressed.asList()
    }
}
