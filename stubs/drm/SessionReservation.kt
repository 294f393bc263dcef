// Stand-ins for ExoPlayer's DefaultDrmSessionManager, its PreacquiredSessionReference and DrmSession (the player is
// not served): a session acquired for a format while the manager is prepared.
package drm

import android.os.Looper

class DrmSession(val format: Any?, val playbackLooper: Looper, val eventDispatcher: Any?)

class DrmManager {
    @JvmField var prepareCount = 0
    @JvmField var playbackLooper: Looper? = null
    @JvmField val reservations = LinkedHashSet<SessionReservation>()

    fun acquireSession(playbackLooper: Looper, eventDispatcher: Any?, format: Any?, shouldReleasePreacquired: Boolean): DrmSession =
        DrmSession(format, playbackLooper, eventDispatcher)
}

class SessionReservation(@JvmField val manager: DrmManager, @JvmField val eventDispatcher: Any?) {
    @JvmField var isReleased = false
    @JvmField var session: DrmSession? = null
}
