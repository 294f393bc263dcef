// Stand-in for kotlin-stdlib's kotlin.enums.EnumEntries (sealed there, so it cannot be implemented here).
package enums.support

interface EnumEntries<E : Enum<E>> : List<E>
