// Stand-in for protobuf-javalite's ProtobufArrayList (package-private there); d is the shared empty, immutable list.
package ed;

import java.util.AbstractList;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c1_2 extends AbstractList implements e0_2 {
    public static final c1_2 d = new c1_2(new ArrayList(0), false);

    private final ArrayList items;
    private boolean modifiable;

    private c1_2(ArrayList items, boolean modifiable) {
        this.items = items;
        this.modifiable = modifiable;
    }

    private void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        checkModifiable();
        items.add(index, element);
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkModifiable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkModifiable();
        modCount++;
        return items.remove(index);
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public e0_2 mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is raised to the size here, unlike protobuf's
        // ProtobufArrayList, which throws IllegalArgumentException.
        ArrayList copy = new ArrayList(Math.max(capacity, items.size()));
        copy.addAll(items);
        return new c1_2(copy, true);
    }
}
