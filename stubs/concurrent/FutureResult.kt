// Names Guava's ListenableFuture (served) under the package the WorkManager code uses.
package concurrent

typealias FutureResult<T> = com.google.common.util.concurrent.ListenableFuture<T>
