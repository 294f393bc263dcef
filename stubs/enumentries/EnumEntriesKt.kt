// Stand-in for kotlin-stdlib's enumEntries(Array) (internal there): wraps an enum's constants as EnumEntries.
package enumentries

import enums.support.EnumEntries
import enums.support.EnumEntriesList

internal fun <E : Enum<E>> toEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
