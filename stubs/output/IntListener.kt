// Stand-in for an SDK callback (not served) that is told one int.
package output

interface IntListener {
    fun onValue(value: Int)
}
