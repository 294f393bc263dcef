// Stand-in for Firebase components' OptionalProvider (not served): a provider whose delegate is set once, telling its handler.
package components;

import inject.ProviderHandler;
import inject.ValueProvider;

public class SingleProvider implements ValueProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler;
    public volatile ValueProvider delegate = EMPTY;

    public SingleProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
