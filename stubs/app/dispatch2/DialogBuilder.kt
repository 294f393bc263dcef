// The minified AlertDialog.Builder adapter (l_2) under the other name the app uses for it.
package app.dispatch2

typealias DialogBuilder = l_2
