// Stands for ExoPlayer's DecoderReuseEvaluation (the player is not served).
package decoder

class DecoderResult
