// Stand-in for Firebase Messaging's registrar (not served): its component factory.
package com.google.firebase.messaging

import container.DependencyContainer

object FirebaseMessagingRegistrar {
    /** The component: here the container it was built from. */
    @JvmStatic
    fun a(container: DependencyContainer?): Any? = container
}
