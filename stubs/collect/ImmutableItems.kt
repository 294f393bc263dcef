// Stands for Guava's ImmutableList as BannerLoadTask uses it: a copy that cannot change.
package collect

object ImmutableItems {
    /**
     * Keeps null items; Guava's copyOf throws NullPointerException on one.
     */
    @JvmStatic
    fun copyOf(items: List<Any?>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))
}
