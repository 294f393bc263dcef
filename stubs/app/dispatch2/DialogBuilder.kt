// Adapter for the minified AndroidX name app.dispatch2.DialogBuilder: AppCompat's AlertDialog.Builder.
package app.dispatch2

typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
