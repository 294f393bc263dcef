// Stand-in for ExoPlayer's Assertions.checkArgument (not served).
package preconditions

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }
}
