// Stand-ins for Twitter Kit's SafeListAdapter, SafeMapAdapter and BindingValuesAdapter (not served): Gson adapters that read a missing list or map as empty, and card values as a map.
package com.twitter.sdk.android.core.models

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

private fun <T> emptyWhenNull(gson: Gson, factory: TypeAdapterFactory, type: TypeToken<T>, empty: Any): TypeAdapter<T> {
    val delegate = gson.getDelegateAdapter(factory, type)
    return object : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

        @Suppress("UNCHECKED_CAST")
        override fun read(reader: JsonReader): T = delegate.read(reader) ?: empty as T
    }
}

class SafeListAdapter : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (List::class.java.isAssignableFrom(type.rawType)) emptyWhenNull(gson, this, type, emptyList<Any>()) else null
}

class SafeMapAdapter : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (Map::class.java.isAssignableFrom(type.rawType)) emptyWhenNull(gson, this, type, emptyMap<Any, Any>()) else null
}

class BindingValuesAdapter : JsonDeserializer<b_2> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): b_2 {
        val values = LinkedHashMap<String, Any?>()
        if (json.isJsonObject) {
            for ((key, value) in json.asJsonObject.entrySet()) {
                // Each value is read here as a plain Any, unlike Twitter Kit, whose adapter reads
                // the value's type field and unwraps its string, image, user or boolean value.
                values[key] = context.deserialize<Any?>(value, Any::class.java)
            }
        }
        return b_2(values)
    }
}
