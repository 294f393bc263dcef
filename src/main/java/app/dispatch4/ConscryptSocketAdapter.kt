/*
 * Serves several interfaces from one stored string, packagePrefix, whose role depends on the
 * caller: a class name prefix for matchesSocket, text compared in handleRange, and the SQL
 * returned by getSql. The no-argument constructor sets the Conscrypt package. The others take the
 * string from a query, optionally prefixed with the process UID and PID, or leave it null. create
 * and formatMessage do not use the string.
 */
package app.dispatch4

import android.os.Process
import android.text.TextUtils
import android.util.Log
import db.SqlStatement
import provider.InstanceProvider
import socket.ReflectiveSocketAdapter
import socket.SocketAdapter
import socket.SocketAdapterFactory
import sql.ArgumentBinder
import java.util.IllegalFormatException
import java.util.Locale
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter: SpanMatcher, InstanceProvider, SocketAdapterFactory {
    var packagePrefix: String? = null
    constructor() : super() {
        packagePrefix = "com.google.android.gms.org.conscrypt"
    }
    /**
     * Only i == 2 stores a value; any other i leaves packagePrefix null.
     */
    constructor(i: Int) : super() {
        when(i) {
            2 -> {
                packagePrefix = "https://api.twitter.com"
            }
            else -> {
            }
        }
    }
    constructor(query: String) : super() {
        packagePrefix = query
    }
    constructor(query: String, i: Int) : super() {
        when(i) {
            4 -> {
                packagePrefix = "UID: [" + Process.myUid() + "]" + "  PID: [" + Process.myPid() + "] "+ query
            }
            else -> {
                packagePrefix = query
            }
        }
    }
    /**
     * Leaves packagePrefix null; mode and variant are not stored.
     */
    constructor(mode: Int, variant: Int) : super()

    override fun create(openSSLSocketImpl2: SSLSocket): SocketAdapter {
        val socketClass: Class<*> = openSSLSocketImpl2.javaClass
        var clazz: Class<*> = socketClass
        // Climbs superclasses until one has the simple name OpenSSLSocketImpl, in any package. If
        // the climb reaches Object, whose superclass is null, it throws AssertionError.
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            val newClass: Class<*>? = clazz.superclass
            if (newClass != null) {
                clazz = newClass
            } else {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
            }
        }
        return ReflectiveSocketAdapter(clazz)
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        // The trailing dot limits matches to whole package segments. Example: prefix a.b matches
        // a.b.X and a.b.c.Y but not a.bc.X.
        return socket.javaClass.name.startsWith(packagePrefix + ".", false)
    }

    companion object {
        @JvmStatic
        fun formatMessage(name: String, build: String, vararg args: Any?): String {
            var code = build
            if (args.isNotEmpty()) {
                try {
                    code = String.format(Locale.US, build, *args)
                } catch (ifx: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + build, ifx)
                    code = "$build [${TextUtils.join(", ", args)}]"
                }
            }
            return "$name : $code"
        }
    }

    override fun getSelf(): Any {
        return this
    }

    /**
     * On an exact text match, the low two bits of flags are kept, 4 is ORed in, and any higher
     * bits are cleared; example 11 becomes 7, and the method returns false. Any other text returns
     * true and leaves state unchanged.
     */
    override fun handleRange(text: CharSequence, start: Int, end: Int, state: SpanState): Boolean {
        if(TextUtils.equals(text.subSequence(start, end), packagePrefix)) {
            state.flags = (state.flags and 3) or 4
        } else {
            return true
        }
        return false
    }

    override fun getSql(): String? {
        return packagePrefix
    }

    override fun bindTo(statement: SqlStatement) {
        // Always binds null as the arguments, whichever constructor built this object.
        ArgumentBinder.bind(statement, null)
    }
}
