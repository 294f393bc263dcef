// Stand-in for a library's generated dependency-injection subcomponent (not served): the providers its builder wires.
package component;

import factory.InstanceFactory;

import inject.AssemblyProvider;
import inject.DelegatingProvider;
import inject.PairProvider;
import inject.ValueProvider;

public final class SubComponent {
    public SubComponent self;
    public Object parentComponent;
    public ValueProvider boundProvider;
    public InstanceFactory instanceFactory;
    public DelegatingProvider delegateProvider;
    public AssemblyProvider assemblyProvider;
    public PairProvider pairProvider;
}
