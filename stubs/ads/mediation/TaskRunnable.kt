// Stand-in for Firebase datatransport's persist-event critical section under the name
// ads.mediation.TaskRunnable (kind 4) that NativeLoadTask builds; the transport is not served, so it does nothing.
package ads.mediation

class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
