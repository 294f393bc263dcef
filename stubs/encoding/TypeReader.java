// Stand-in for Glide's ImageHeaderParser type reader under the name used: the image type read from a stream.
package encoding;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;

public interface TypeReader {
    ImageHeaderParser.ImageType readType(InputStream stream);
}
