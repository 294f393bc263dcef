package task

/** Where a download stands; the ordinal is what MediaInfo stores. */
enum class TaskState {
    /**
     * MediaInfo stores the ordinal, so reordering or inserting entries changes what stored values
     * mean.
     */
    PENDING,
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
