// Stand-in for Firebase Installations's registrar (not served): its component factory.
package com.google.firebase.installations

import container.DependencyContainer

object FirebaseInstallationsRegistrar {
    /** The component: here the container it was built from. */
    @JvmStatic
    fun a(container: DependencyContainer?): Any? = container
}
