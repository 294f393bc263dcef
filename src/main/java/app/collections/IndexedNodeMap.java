/*
 * Keeps the parent's insertion-ordered linked list but adds a hash index from key to node, so
 * lookups no longer walk the list.
 */
package app.collections;

import java.util.HashMap;

public final class IndexedNodeMap extends OrderedNodeMap {
    public final HashMap nodeIndex = new HashMap();

    public IndexedNodeMap() {
    }

    @Override
    public final Node findNode(Object obj) {
        return (Node) this.nodeIndex.get(obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        Node findNode = findNode(obj);
        if (findNode != null) {
            return findNode.value;
        }
        HashMap hashMap = this.nodeIndex;
        Node node = new Node(obj, obj2);
        this.size++;
        Node node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
        } else {
            node2.next = node;
            node.prev = node2;
            this.tail = node;
        }
        hashMap.put(obj, node);
        return null;
    }

    @Override
    public final Object remove(Object obj) {
        // The parent's removal runs first because it finds the node through the index; clearing
        // the index first would leave the node linked.
        Object remove = super.remove(obj);
        this.nodeIndex.remove(obj);
        return remove;
    }
}
