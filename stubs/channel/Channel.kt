// Stands for the pieces of an SDK's message channel that DispatchRunnable kinds 3 and 4 use (the SDK
// is not served): a task and its state, the event and its item, the controller's item store, and a
// frame writer's output.
package channel

import java.io.OutputStream

class ChannelItem

class ItemStore {
    val items = HashMap<Int, ChannelItem>()
}

class ItemRegistry {
    val store = ItemStore()
}

open class ChannelController {
    val registry = ItemRegistry()
    var dirty = false
    var refreshed = 0

    fun refresh() {
        refreshed++
        dirty = false
    }
}

class ChannelState(var controller: ChannelController) {
    var name: String? = null
}

class ValueHolder(var value: Any?)

class ChannelTask(val holder: ValueHolder)

open class ChannelEvent(private val item: ChannelItem?, private val slot: Int) {
    fun resolveItem(): ChannelItem? = item

    fun slotIndex(): Int = slot
}

class FrameWriter(val output: OutputStream)
