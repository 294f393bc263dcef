// Stands for Gson's GsonBuilder (served) under the minified name com.google.gson.j_2.
package com.google.gson

import java.lang.reflect.Type

class j_2 {
    private val builder = GsonBuilder()

    /** registerTypeAdapterFactory */
    fun c(factory: TypeAdapterFactory): j_2 = apply { builder.registerTypeAdapterFactory(factory) }

    /** registerTypeAdapter(type, adapter) */
    fun b(adapter: Any, type: Type): j_2 = apply { builder.registerTypeAdapter(type, adapter) }

    /** create */
    fun a(): Gson = builder.create()
}
