// Names WorkManager's Configuration (served) under the minified package q2.
package q2

typealias Configuration = androidx.work.Configuration
