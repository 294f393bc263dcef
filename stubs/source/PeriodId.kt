// Stands for ExoPlayer's MediaPeriodId (the player is not served).
package source

class PeriodId(val uid: Any?)
