// Stand-ins for DataTransport's TransportRuntime, TransportImpl, TransportContext and Uploader (not served): the
// context of a transport and the upload of a context's stored events, which here are none, as there is no backend.
package transportruntime

import transport.SendPriority

data class SendContext(val backendName: String, val priority: SendPriority) {
    fun withPriority(priority: SendPriority): SendContext = copy(priority = priority)
}

class SendTransport(@JvmField val context: SendContext)

class SendUploader {
    val uploads = ArrayList<Pair<SendContext, Int>>()

    fun upload(context: SendContext, attemptNumber: Int) {
        uploads.add(context to attemptNumber)
    }
}

class SendRuntime private constructor() {
    @JvmField val uploader = SendUploader()

    companion object {
        private val instance = SendRuntime()

        @JvmStatic
        fun getInstance(): SendRuntime = instance
    }
}
