// Stand-in for Dagger's DoubleCheck.provider (not served): a provider that asks its source once and keeps the value.
package inject;

public final class Memoizer implements ValueProvider {
    private final ValueProvider source;
    private boolean done;
    private Object value;

    private Memoizer(ValueProvider source) {
        this.source = source;
    }

    public static ValueProvider memoize(ValueProvider source) {
        return source instanceof Memoizer ? source : new Memoizer(source);
    }

    @Override
    public synchronized Object get() {
        // Keeps its source after the first call; Dagger's DoubleCheck drops it.
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
