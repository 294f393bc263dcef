// Stand-in for Glide's ResourceDecoderRegistry.Entry (private): the data class a decoder takes and the resource class it gives.
package registry;

public final class TypeEntry {
    public final Class dataClass;
    public final Class resourceClass;

    public TypeEntry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
