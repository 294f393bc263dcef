// Stand-in for AndroidX Fragment's strict-mode Violation (fragment 1.4+, newer than the served 1.3.6).
package androidx.fragment.app.strictmode

open class Violation(message: String?) : RuntimeException(message)
