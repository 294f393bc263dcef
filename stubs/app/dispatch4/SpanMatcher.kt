// Stand-in for EmojiCompat's EmojiProcessor.EmojiProcessCallback: told of each matched range, and gives its result.
package app.dispatch4

interface SpanMatcher {
    fun handleRange(text: CharSequence, start: Int, end: Int, state: SpanState): Boolean

    fun getSelf(): Any
}
