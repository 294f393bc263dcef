// Stand-ins for Dagger's generated providers (not served): memoized, bound, delegating and composite providers of a component.
package inject

/** Dagger's DoubleCheck: the provider itself here, as nothing it provides is built twice. */
object Memoizer {
    @JvmStatic
    fun memoize(provider: ValueProvider): ValueProvider = provider
}

class BoundProvider(@JvmField val base: ValueProvider?, @JvmField val kind: Int) : ValueProvider

class DelegatingProvider : ValueProvider {
    @JvmField var delegate: ValueProvider? = null
}

class PairProvider(@JvmField val first: ValueProvider?, @JvmField val second: ValueProvider?) : ValueProvider

class AssemblyProvider(
    @JvmField val base: ValueProvider?, @JvmField val bound: ValueProvider?, @JvmField val primary: ValueProvider?,
    @JvmField val secondary: ValueProvider?, @JvmField val delegate: ValueProvider?, @JvmField val shared: ValueProvider?
) : ValueProvider

/** A Dagger module instance. */
class ModuleInstance

/** The parent component's providers. */
class AppComponent {
    @JvmField var baseProvider: Any? = null
    @JvmField var primaryProvider: Any? = null
    @JvmField var secondaryProvider: Any? = null
    @JvmField var sharedProvider: Any? = null
    @JvmField var extraProvider: Any? = null
}
