// The Firebase Provider and Deferred handler that com/applovin/mediation/adapters/a_2.kt names here are inject's stand-ins.
package providers

typealias ProviderHandler = inject.ProviderHandler

typealias RatingManager = inject.ValueProvider
