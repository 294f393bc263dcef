// Stand-in for Firebase Data Transport's registrar (not served): its component factory.
package com.google.firebase.datatransport

import container.DependencyContainer

object TransportRegistrar {
    /** The component: here the container it was built from. */
    @JvmStatic
    fun a(container: DependencyContainer?): Any? = container
}
