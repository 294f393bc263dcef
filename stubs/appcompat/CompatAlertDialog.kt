// The name some merged listeners use for AppCompat's AlertDialog (served).
package appcompat

typealias CompatAlertDialog = androidx.appcompat.app.AlertDialog
