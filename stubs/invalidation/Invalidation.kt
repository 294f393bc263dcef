// Stands for Room's InvalidationTracker pieces as TaskRunnable reads them: the owner's tracker, its
// observer map, an observer and its wrapper.
package invalidation

open class InvalidationTracker {
    val observerMap = LinkedHashMap<Observer, ObserverWrapper>()
}

interface Observer

open class ObserverWrapper(val observer: Observer, val tableNames: Array<String>)

interface TrackerOwner {
    val tracker: Any?
}
