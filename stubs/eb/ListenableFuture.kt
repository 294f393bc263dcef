// Stands for Guava's ListenableFuture (served as com.google.guava:listenablefuture) under the package
// name eb that NativeLoadTask uses.
package eb

typealias ListenableFuture = com.google.common.util.concurrent.ListenableFuture<*>
