// Stand-in for Firebase's ExecutorsRegistrar (not served): its background (a), blocking (c) and lite (b) scheduled executors, made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.function.Supplier

object ExecutorsRegistrar {
    @JvmField
    val a: Supplier<ScheduledExecutorService> = executor()
    @JvmField
    val b: Supplier<ScheduledExecutorService> = executor()
    @JvmField
    val c: Supplier<ScheduledExecutorService> = executor()

    private fun executor() = object : Supplier<ScheduledExecutorService> {
        val executor by lazy { Executors.newSingleThreadScheduledExecutor() }
        override fun get(): ScheduledExecutorService = executor
    }
}
