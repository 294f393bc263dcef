/*
 * Presents an enum's constants array as a read-only list; lookups check the element's ordinal slot
 * by identity instead of scanning, and serialization swaps the list for a small proxy object.
 */
package enums.support

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Runs in constant time: ordinal 2 matches only if entries[2] is that very constant, so a
     * constant of another enum whose ordinal is 2 gives -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
