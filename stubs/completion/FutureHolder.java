// Stand-in for a future's holder in a Callable-to-future task (Firebase's, not served): the future the result goes to.
package completion;

public class FutureHolder {
    public final Object future;

    public FutureHolder(Object future) {
        this.future = future;
    }
}
