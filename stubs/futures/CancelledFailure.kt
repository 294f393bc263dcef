// Stands for the cancelled state of a WorkManager future (AbstractFuture's Cancellation).
package futures

class CancelledFailure
