// Stand-in for Cronet's UploadDataProviders.FileChannelProvider (minified d): opens the channel an upload reads.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface d_2 {
    FileChannel a() throws IOException;
}
