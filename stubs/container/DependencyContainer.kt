// Stand-in for Firebase's ComponentContainer (not served): the components registered for a type.
package container

interface DependencyContainer {
    fun getAll(type: Class<*>): Set<Any?>
}
