/*
 * Builds one RestAdapter per instance over an HttpClient and the base URL of ApiEndpoint(2), with
 * a JSON converter that carries list, map and binding-value adapters, and hands out service
 * objects created from it. The no-argument constructor wraps an HttpCall whose authenticator and
 * auth interceptor share one configuration, plus a network interceptor. The session constructor
 * wraps an HttpCall that carries only a SessionInterceptor. Created services are cached per class
 * in a, so repeated requests reuse one object.
 */
package com.twitter.sdk.android.core

import api.ApiEndpoint
import auth.RequestAuthenticator
import com.twitter.sdk.android.core.models.BindingValuesAdapter
import com.twitter.sdk.android.core.models.SafeListAdapter
import com.twitter.sdk.android.core.models.SafeMapAdapter
import converter.JsonConverterFactory
import http.HttpCall
import http.HttpClient
import interceptor.AuthInterceptor
import interceptor.NetworkInterceptor
import interceptor.SessionInterceptor
import network.ClientDefaults
import rest.RestAdapter
import java.util.concurrent.ConcurrentHashMap

class j_2(
    httpClient: HttpClient,
    config: ApiEndpoint
) {
    val b: RestAdapter
    val a: ConcurrentHashMap<Class<*>?, Any?> = ConcurrentHashMap()

    constructor() : this(HttpClient(createDefaultHttpCall()), ApiEndpoint(2))
    constructor(session: o_2?) : this(
        HttpClient(createSessionHttpCall(session)),
        ApiEndpoint(2)
    )

    /**
     * Because the check and putIfAbsent are separate steps, two threads can both call b.create for
     * a new class, but only the first stored result is kept and both callers get it. c must be
     * non-null, since ConcurrentHashMap rejects null keys.
     */
    fun a(c: Class<*>?): Any? {
        if (!a.containsKey(c)) {
            a.putIfAbsent(c, b.create(c))
        }
        return a[c]
    }

    companion object {

        private fun createDefaultHttpCall(): HttpCall {
            val authConfig = n_2.c().b()
            val httpCall = HttpCall()
            httpCall.configure(ClientDefaults.configuration())
            httpCall.authenticator = RequestAuthenticator(authConfig)
            httpCall.addInterceptor(AuthInterceptor(authConfig))
            httpCall.networkInterceptors.add(NetworkInterceptor())
            return httpCall
        }

        private fun createSessionHttpCall(session: o_2?): HttpCall {
            val sessionConfig: k_2 = n_2.c().d
            // The shared config is read before this check, so a null session ends construction
            // with IllegalArgumentException before any HttpCall is made.
            if (session == null) {
                throw IllegalArgumentException("Session must not be null.")
            }
            val httpCall = HttpCall()
            httpCall.configure(ClientDefaults.configuration())
            httpCall.addInterceptor(SessionInterceptor(session, sessionConfig))
            return httpCall
        }
    }

    init {
        val builder = RestAdapter()
        builder.client = httpClient
        builder.baseUrl(config.baseUrl)
        val gsonBuilder = com.google.gson.j_2()
        gsonBuilder.c(SafeListAdapter())
        gsonBuilder.c(SafeMapAdapter())
        gsonBuilder.b(
            BindingValuesAdapter(),
            com.twitter.sdk.android.core.models.b_2::class.java
        )
        builder.addConverterFactory(JsonConverterFactory(gsonBuilder.a()))
        b = builder.build()
    }
}
