// Stand-in for androidx.arch.core's SafeIterableMap iterators: walks OrderedNodeMap's nodes from start to end
// (kind 0 forwards, any other kind backwards) and stays valid when the map removes a node meanwhile.
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeIterator implements Iterator, NodeRemovalListener {
    private final int kind;
    private Node end;
    private Node next;

    public NodeIterator(Node start, Node end, int kind) {
        this.next = start;
        this.end = end;
        this.kind = kind;
    }

    private Node forward(Node node) {
        return kind == 0 ? node.next : node.prev;
    }

    private Node backward(Node node) {
        return kind == 0 ? node.prev : node.next;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        Node current = next;
        if (current == null) {
            throw new NoSuchElementException();
        }
        next = (current == end || end == null) ? null : forward(current);
        return current;
    }

    @Override
    public void onNodeRemoved(Node node) {
        if (end == node && node == next) {
            next = null;
            end = null;
        }
        if (end == node) {
            end = backward(end);
        }
        if (next == node) {
            next = (next == end || end == null) ? null : forward(next);
        }
    }
}
