// Stand-in for ExoPlayer's SphericalGLSurfaceView (the player is not served): its surface, texture and listeners.
package spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SurfaceSwapper {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<Any?>()
}
