// Stand-in for ExoPlayer's Consumer (not served): takes one value.
package consumer

interface ValueConsumer {
    fun accept(component: Any?)
}
