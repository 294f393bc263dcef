// Stands for okio.GzipSource (served) under the name streams.GzipDecodingSource.
package streams

typealias GzipDecodingSource = okio.GzipSource
