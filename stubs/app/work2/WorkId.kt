// Names WorkManager's WorkGenerationalId (work spec id and generation) under the name the code imports.
package app.work2

typealias WorkId = androidx.work.impl.model.WorkGenerationalId
