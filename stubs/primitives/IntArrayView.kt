// Stand-in for Guava's Ints.asList view (not served): ints of an array range as a list.
package primitives

class IntArrayView(private val array: IntArray, private val start: Int, private val end: Int) : AbstractList<Int>() {
    override val size: Int get() = end - start
    /**
     * An index past size is not checked here, unlike Guava, which throws.
     */
    override fun get(index: Int): Int = array[start + index]
}
