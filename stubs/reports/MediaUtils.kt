// Stand-in for the Facebook SDK's InstrumentData: a crash report built from an error and saved as a file in the temp directory.
package reports

import reporting.ReportKind
import java.io.File

class MediaUtils private constructor(private val kind: ReportKind, private val text: String) {

    fun save() {
        val dir = File(System.getProperty("java.io.tmpdir") ?: ".", "instrument")
        dir.mkdirs()
        File(dir, "${kind.name}_${System.currentTimeMillis()}.txt").writeText(text)
    }

    companion object {
        @JvmStatic
        fun fromError(thr: Throwable?, kind: ReportKind): MediaUtils =
            MediaUtils(kind, thr?.stackTraceToString() ?: "")
    }
}
