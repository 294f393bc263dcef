// Stands for ExoPlayer's Format (the player is not served).
package player

class FormatInfo
