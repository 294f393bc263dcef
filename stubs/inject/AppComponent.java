// Stand-in for a library's generated dependency-injection component (not served): the providers a subcomponent draws on.
package inject;

public class AppComponent {
    public ValueProvider baseProvider;
    public ValueProvider primaryProvider;
    public ValueProvider secondaryProvider;
    public ValueProvider sharedProvider;
    public ValueProvider extraProvider;
}
