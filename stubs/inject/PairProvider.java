// Stand-in for a library's generated factory over two providers (not served): gives both values.
package inject;

public final class PairProvider implements ValueProvider {
    private final ValueProvider first;
    private final ValueProvider second;

    public PairProvider(ValueProvider first, ValueProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return new Object[] {first.get(), second.get()};
    }
}
