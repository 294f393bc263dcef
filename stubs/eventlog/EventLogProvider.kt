// Stand-in name for Firebase Analytics' instance holder (lb.a_2), as the splash reaches it:
// get().client.sendEvent logs an event.
package eventlog

object EventLogProvider {
    @JvmStatic
    fun get(): lb.a_2? = lb.a_2.a()
}
