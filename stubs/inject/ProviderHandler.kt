// Stand-ins for Firebase's Deferred.DeferredHandler and Provider (not served).
package inject

/** Told when a deferred provider becomes available. */
interface ProviderHandler {
    fun handle(provider: ValueProvider?)

    /** The name com/applovin/mediation/adapters/a_2.kt calls it by. */
    fun onProvided(provider: ValueProvider?) = handle(provider)
}
