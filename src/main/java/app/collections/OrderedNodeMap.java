/*
 * Stores key-value nodes in a doubly linked list in insertion order, and putting an existing key
 * keeps its old value. Every iterator it hands out is recorded in a weak map. Removal notifies
 * each recorded iterator before unlinking the node, so open iterations can move past it. Equality,
 * hashing and the text form all walk the entries in list order.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrderedNodeMap implements Iterable {
    /**
     * Weak keys let iterators that are no longer referenced drop out without being unregistered.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public Node head;
    public int size = 0;
    public Node tail;

    /**
     * Linear scan from head using key.equals; returns null when the key is absent.
     */
    public Node findNode(Object obj) {
        Node node = this.head;
        while (node != null && !node.key.equals(obj)) {
            node = node.next;
        }
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderedNodeMap)) {
            return false;
        }
        OrderedNodeMap orderedNodeMap = (OrderedNodeMap) obj;
        // Maps of different sizes cannot match, so the entry walk is skipped.
        if (this.size != orderedNodeMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = orderedNodeMap.iterator();
        while (true) {
            if (!it.hasNext() || !it2.hasNext()) {
                // The maps are equal only if both walks end together; if one runs out first, they
                // are unequal.
                return (it.hasNext() || it2.hasNext()) ? false : true;
            }
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sum of the entry hashes, so equal ordered entry lists always give equal hashes.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    @Override
    public final Iterator iterator() {
        Iterator nodeIterator = new NodeIterator(this.head, this.tail, 0);
        this.iterators.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    public Object put(Object obj, Object obj2) {
        Node findNode = findNode(obj);
        // For an existing key the value is not replaced and the current value is returned; a new
        // key is appended at the tail and null is returned.
        if (findNode != null) {
            return findNode.value;
        }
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
        return null;
    }

    public Object remove(Object obj) {
        Node findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            // Keys are cast to NodeRemovalListener, so every object registered here must implement
            // it.
            for (NodeRemovalListener nodeRemoved : (Set<NodeRemovalListener>) weakHashMap.keySet()) {
                nodeRemoved.onNodeRemoved(findNode);
            }
        }
        // Example: in A<->B<->C, removing B sets A.next to C and C.prev to A; removing the head A
        // instead moves head to B.
        Node node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the removed node's links stops it from pointing back into the list.
        findNode.next = null;
        findNode.prev = null;
        return findNode.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            if (!it.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
