// Stand-in for Glide's ResourceEncoder under the name used: writes data to a file and names its encode strategy.
package encoding;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);

    int getStrategy(EncodeOptions options);
}
