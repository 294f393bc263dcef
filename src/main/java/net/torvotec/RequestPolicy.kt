/*
 * Interceptor that asks for brotli or gzip only when the caller set no Accept-Encoding, then
 * decodes the body itself so callers read plain bytes. When the caller chose an encoding, the
 * request passes through untouched and decoding is left to the caller. Responses without a body,
 * without Content-Encoding, or with any other encoding are returned as received.
 */
package net.torvotec

import http.Chain
import http.HttpHeaders
import httpclient.HttpInterceptor
import httpclient.HttpResponse
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

object RequestPolicy : HttpInterceptor {

    override fun intercept(chain: Chain): HttpResponse {
        var uncompressedResponse: HttpResponse
        val currentRequest = chain.request()
        uncompressedResponse =
            if (currentRequest.header("Accept-Encoding") == null) {
                val compressedRequest = with(currentRequest.newBuilder()) {
                    header("Accept-Encoding", "br,gzip")
                    build()
                }
                val compressedResponse = chain.proceed(compressedRequest)
                if (HttpHeaders.hasBody(compressedResponse)) {
                    // A null body or a missing Content-Encoding header falls back to the response
                    // as received.
                    compressedResponse.body?.let { responseBody ->
                        compressedResponse.header("Content-Encoding")?.let { contentEncoding ->
                            val source = when {
                                // Brotli is decoded through a stream wrapper around the raw
                                // source, and gzip through okio's GzipSource.
                                contentEncoding.equals("br", ignoreCase = true) -> BrotliInputStream(responseBody.source().inputStream()).source().buffer()
                                contentEncoding.equals("gzip", ignoreCase = true) -> GzipSource(responseBody.source()).buffer()
                                else -> return compressedResponse
                            }
                            // Both headers describe the compressed bytes, so they are dropped once
                            // the body is swapped for the decoding stream.
                            with (compressedResponse.newBuilder()) {
                                removeHeader("Content-Encoding")
                                removeHeader("Content-Length")
                                // decoded length is unknown
                                body(source.asResponseBody(responseBody.contentType(), -1L))
                                build()
                            }
                        }
                    } ?: compressedResponse
                }
                else compressedResponse
            }
            else chain.proceed(currentRequest)
        return uncompressedResponse
    }

}
