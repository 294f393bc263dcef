// Stand-in for a Dagger-generated feature provider (not served): the providers it builds from.
package feature

import inject.ValueProvider

class FeatureProvider(
    @JvmField val base: ValueProvider?, @JvmField val extra: ValueProvider?, @JvmField val bound: ValueProvider?,
    @JvmField val shared: ValueProvider?, @JvmField val instances: ValueProvider?, @JvmField val pair: ValueProvider?
) : ValueProvider
