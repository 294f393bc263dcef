// Stand-in for Guava's ImmutableList.of() (an empty list) under the name collect.FixedList.
package collect

object FixedList {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
