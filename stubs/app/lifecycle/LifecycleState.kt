// Stand-in for the SDK holder that StartStopObserver updates: whether its owner is started.
package app.lifecycle

interface LifecycleState {
    var isStarted: Boolean
}
