// Names WorkManager's Scheduler and Schedulers (served) where NativeLoadTask uses them without an import.
package app.download.tasks

import androidx.work.Configuration
import androidx.work.impl.WorkDatabase

typealias Scheduler = androidx.work.impl.Scheduler

object Schedulers {
    @JvmStatic
    fun schedule(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        androidx.work.impl.Schedulers.schedule(configuration, database, schedulers)
}
