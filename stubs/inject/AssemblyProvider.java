// Stand-in for a library's generated factory over six providers (not served): gives their values together.
package inject;

public final class AssemblyProvider implements ValueProvider {
    private final ValueProvider[] sources;

    public AssemblyProvider(ValueProvider a, ValueProvider b, ValueProvider c, ValueProvider d, ValueProvider e, ValueProvider f) {
        this.sources = new ValueProvider[] {a, b, c, d, e, f};
    }

    @Override
    public Object get() {
        Object[] values = new Object[sources.length];
        for (int i = 0; i < sources.length; i++) {
            values[i] = sources[i].get();
        }
        return values;
    }
}
