/*
 * Formats a status line as protocol, code and message separated by spaces.
 */
package http

import okhttp3.Protocol

/** An HTTP status line like "HTTP/1.1 200 OK". */
class StatusLine(
    @JvmField val protocol: Protocol,
    @JvmField val code: Int,
    @JvmField val message: String
) {
    override fun toString(): String = buildString {
        // Only HTTP_1_0 prints HTTP/1.0. For example, HTTP_2 with 404 Not Found renders as
        // "HTTP/1.1 404 Not Found".
        if (protocol == Protocol.HTTP_1_0) {
            append("HTTP/1.0")
        } else {
            append("HTTP/1.1")
        }
        append(' ').append(code).append(' ').append(message)
    }
}
