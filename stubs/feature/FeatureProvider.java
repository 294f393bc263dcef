// Stand-in for a library's generated feature factory over six providers (not served): gives their values together.
package feature;

import inject.AssemblyProvider;
import inject.ValueProvider;

public final class FeatureProvider implements ValueProvider {
    private final ValueProvider sources;

    public FeatureProvider(ValueProvider a, ValueProvider b, ValueProvider c, ValueProvider d, ValueProvider e, ValueProvider f) {
        this.sources = new AssemblyProvider(a, b, c, d, e, f);
    }

    @Override
    public Object get() {
        return sources.get();
    }
}
