// Stands for org.brotli.dec.BrotliInputStream (served, through okhttp-brotli) under the name brotli.BrotliSource.
package brotli

typealias BrotliSource = org.brotli.dec.BrotliInputStream
