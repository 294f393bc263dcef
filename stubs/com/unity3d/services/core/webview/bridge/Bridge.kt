// Stand-ins for Unity Ads' web-view bridge invocation, its callback invoker and the shared invoker (not served).
package com.unity3d.services.core.webview.bridge

/** One call from the web view, with its callback id. */
class Invocation(val callbackId: String)

interface IInvocationCallbackInvoker {
    fun invokeCallback(invocation: Invocation?)
}

object SharedInstances {
    /** The invocations whose callbacks were sent back, oldest first. */
    val sent: MutableList<Invocation> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic
    fun a(invocation: Invocation?) {
        if (invocation != null) sent.add(invocation)
    }
}
