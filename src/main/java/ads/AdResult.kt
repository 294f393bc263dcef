package ads

/**
 * One loaded native ad of a placement, as the screens receive it: a GMA NativeAd, a ready View, or
 * a MAX native ad.
 */
class AdResult(val ad: Any?)
