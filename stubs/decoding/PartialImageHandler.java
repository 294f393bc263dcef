// Stand-in for Glide's ImageDecoder partial-image listener: a partial image ends the decode with an error.
package decoding;

import android.graphics.ImageDecoder;

public final class PartialImageHandler implements ImageDecoder.OnPartialImageListener {
    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
