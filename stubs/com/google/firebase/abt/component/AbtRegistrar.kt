// Stand-in for Firebase A/B Testing's registrar (not served): its component factory.
package com.google.firebase.abt.component

import container.DependencyContainer

object AbtRegistrar {
    /** The A/B testing component: here the container it was built from. */
    @JvmStatic
    fun a(container: DependencyContainer?): Any? = container
}
