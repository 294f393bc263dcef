// Stand-in for Firebase components' LazySet (not served): providers queued until the set of values is built.
package components;

import inject.ValueProvider;
import java.util.HashSet;
import java.util.Set;

public class ProviderSet {
    public final Set<ValueProvider> pending = new HashSet<>();
    public Set<Object> values;
}
