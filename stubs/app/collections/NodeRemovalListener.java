// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove: told before a node leaves the map.
package app.collections;

public interface NodeRemovalListener {
    void onNodeRemoved(Node node);
}
