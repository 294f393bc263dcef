/*
 * Serialization proxy that keeps only the enum class, taken from the array's component type, and
 * rebuilds the entries from its constants on reading.
 */
package enums.support

import enumentries.toEntries
import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    private companion object

    private val enumClass = entries::class.java.componentType as Class<E>

    private fun readResolve(): Any = @Suppress("UNCHECKED_CAST") toEntries(enumClass.enumConstants)

}
