// Stand-ins for Glide's Options, ResourceEncoder and the ImageHeaderParser type reader (served library internals, minified away).
package encoding

import bitmap.BufferedImageStream
import com.bumptech.glide.load.ImageHeaderParser
import java.io.File

class EncodeOptions

interface FileEncoder {
    fun encode(data: Any, file: File, options: EncodeOptions): Boolean
    fun getStrategy(options: EncodeOptions): Int
}

interface TypeReader {
    fun readType(stream: BufferedImageStream): ImageHeaderParser.ImageType
}
