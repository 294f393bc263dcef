// Names Guava's ListenableFuture (served) under the package the WorkManager code uses.
package listenable

typealias FutureResult = com.google.common.util.concurrent.ListenableFuture<*>
