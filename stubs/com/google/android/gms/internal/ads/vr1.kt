// Stand-in for Guava's ImmutableMap.Builder under an ad SDK's minified name (not served): l puts, k builds.
package com.google.android.gms.internal.ads

class vr1(expectedSize: Int) {
    private val map = LinkedHashMap<Any?, Any?>(expectedSize)

    /**
     * Later duplicate keys overwrite here and nulls are accepted; Guava's builder throws on both.
     */
    fun l(key: Any?, value: Any?): vr1 = apply { map[key] = value }

    fun k(): Map<Any?, Any?> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}
