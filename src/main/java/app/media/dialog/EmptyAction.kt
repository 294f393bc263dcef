/*
 * A no-argument callback that does nothing when invoked.
 */
package app.media.dialog

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
