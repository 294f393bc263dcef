// Stand-in for a library's success/error callback (not served).
package callback;

public interface ResultCallback {
    void onError(Throwable throwable);

    void onSuccess(Result result);
}
