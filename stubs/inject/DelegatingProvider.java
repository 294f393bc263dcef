// Stand-in for Dagger's DelegateFactory (not served): a provider filled in later, handing on to its delegate.
package inject;

public final class DelegatingProvider implements ValueProvider {
    public ValueProvider delegate;

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
