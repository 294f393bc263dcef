// Stand-in for Firebase datatransport's EventInternal (minified package).
package e6;

public class EventInternal {
}
