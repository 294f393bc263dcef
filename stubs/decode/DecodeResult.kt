// Stands for ExoPlayer's DecoderReuseEvaluation (the player is not served).
package decode

class DecodeResult
