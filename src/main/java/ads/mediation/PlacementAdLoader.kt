package ads.mediation

import android.content.Context

/**
 * Loads the native ad of a placement; owner is the placement's screen config.
 */
interface PlacementAdLoader {
    /**
     * owner may be null; AdManager then passes the placement in its place.
     */
    fun load(context: Context, owner: Any?, placement: String)
}
