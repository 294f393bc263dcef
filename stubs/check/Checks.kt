// Stand-in for Guava's Preconditions.checkArgument(boolean, Object) (not served).
package check

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        require(expression) { message.toString() }
    }
}
