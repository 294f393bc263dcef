// Stands for ExoPlayer's MediaPeriodId (the player is not served).
package source

data class PeriodId(val uid: Any?, val adGroupIndex: Int = -1) {
    val periodUid: Any? get() = uid

    fun isAd(): Boolean = adGroupIndex != -1
}
