package adholders

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The GMA full-screen content callback a slot hands to each newly loaded ad.
 */
abstract class FullScreenCallbackHolder : FullScreenContentCallback()
