// Stand-in for EmojiCompat's per-glyph metadata: the flag bits a process callback updates.
package app.dispatch4

class SpanState {
    @JvmField
    var flags: Int = 0
}
