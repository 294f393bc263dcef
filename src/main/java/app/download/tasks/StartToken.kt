/*
 * Wraps a WorkId in an immutable field set at construction.
 */
package app.download.tasks

import app.work2.WorkId

class StartToken(id: WorkId) {
    @JvmField
    val workId: WorkId = id
}
