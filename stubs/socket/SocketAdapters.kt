// Names OkHttp's Android socket adapter types (okhttp3.internal.platform.android) under the package the code imports.
package socket

import javax.net.ssl.SSLSocket

typealias SocketAdapter = okhttp3.internal.platform.android.SocketAdapter
typealias SocketAdapterFactory = okhttp3.internal.platform.android.DeferredSocketAdapter.Factory

/** OkHttp's AndroidSocketAdapter for a socket class found by reflection. */
@Suppress("UNCHECKED_CAST")
class ReflectiveSocketAdapter(sslSocketClass: Class<*>) :
    okhttp3.internal.platform.android.AndroidSocketAdapter(sslSocketClass as Class<in SSLSocket>)
