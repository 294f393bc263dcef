// Stand-in for a library's generated factory bound to its parent's provider (not served): gives the parent's value.
package inject;

public final class BoundProvider implements ValueProvider {
    private final ValueProvider parent;
    private final int kind;

    public BoundProvider(ValueProvider parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return parent.get();
    }
}
