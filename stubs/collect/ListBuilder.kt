// Stands for Guava's ImmutableList.Builder as BannerLoadTask uses it.
package collect

class ListBuilder {
    private val items = ArrayList<Any?>()

    /**
     * Accepts null; Guava's Builder.add throws NullPointerException.
     */
    fun add(item: Any?): ListBuilder = apply { items.add(item) }

    fun build(): List<Any?> = ImmutableItems.copyOf(items)
}
