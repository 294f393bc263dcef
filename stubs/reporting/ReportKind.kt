// Stand-in for the Facebook SDK's InstrumentData.Type: the kinds of instrument report.
package reporting

enum class ReportKind {
    FensaTix
}
