// Stands for Firebase's lazy component Provider: the value once asked for.
package inject

class LazyProvider(private val create: () -> Any?) {
    private val value by lazy(create)

    fun get(): Any? = value
}
