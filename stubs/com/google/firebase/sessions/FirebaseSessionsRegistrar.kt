// Stand-in for Firebase Sessions' registrar (not served): its component factories a-f.
package com.google.firebase.sessions

import container.DependencyContainer

/**
 * Each factory returns the container itself, building no component.
 */
object FirebaseSessionsRegistrar {
    @JvmStatic fun a(container: DependencyContainer?): Any? = container
    @JvmStatic fun b(container: DependencyContainer?): Any? = container
    @JvmStatic fun c(container: DependencyContainer?): Any? = container
    @JvmStatic fun d(container: DependencyContainer?): Any? = container
    @JvmStatic fun e(container: DependencyContainer?): Any? = container
    @JvmStatic fun f(container: DependencyContainer?): Any? = container
}
