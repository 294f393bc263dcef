// Stand-in for Dagger's InstanceFactory (not served): a provider of one given instance.
package factory;

import inject.ValueProvider;

public final class InstanceFactory implements ValueProvider {
    private final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
