// Stand-in for a Dagger-generated subcomponent (not served): the providers it was built with.
package component

class SubComponent {
    @JvmField var self: Any? = null
    @JvmField var parentComponent: Any? = null
    @JvmField var boundProvider: Any? = null
    @JvmField var instanceFactory: Any? = null
    @JvmField var delegateProvider: Any? = null
    @JvmField var assemblyProvider: Any? = null
    @JvmField var pairProvider: Any? = null
}
