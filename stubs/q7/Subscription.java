// Stand-in for a Firebase event-bus subscription (minified package q7).
package q7;

public class Subscription {
    public Object key;
}
