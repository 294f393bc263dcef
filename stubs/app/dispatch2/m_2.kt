// The minified name of AppCompat's AlertDialog (served); the app also calls it AppDialog.
package app.dispatch2

typealias m_2 = androidx.appcompat.app.AlertDialog

typealias AppDialog = androidx.appcompat.app.AlertDialog
