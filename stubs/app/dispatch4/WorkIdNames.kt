// Names the work-spec id of WorkManager's WorkGenerationalId (served) as the minified code reads it (id).
package app.dispatch4

import androidx.work.impl.model.WorkGenerationalId

val WorkGenerationalId.id: String get() = workSpecId
