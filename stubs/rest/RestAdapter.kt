// Stands for Retrofit.Builder and the Retrofit it builds (served) under the one name rest.RestAdapter.
package rest

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class RestAdapter {
    var client: OkHttpClient? = null
    private val builder = Retrofit.Builder()
    private var retrofit: Retrofit? = null

    fun baseUrl(url: String): RestAdapter = apply { builder.baseUrl(url) }

    fun addConverterFactory(factory: Converter.Factory): RestAdapter = apply { builder.addConverterFactory(factory) }

    fun build(): RestAdapter = apply {
        // A null client is skipped, so Retrofit builds its own default OkHttpClient, whereas
        // Retrofit.Builder.client(null) throws.
        client?.let { builder.client(it) }
        retrofit = builder.build()
    }

    @Suppress("UNCHECKED_CAST")
    fun create(service: Class<*>?): Any? = retrofit!!.create(service as Class<Any>)
}
