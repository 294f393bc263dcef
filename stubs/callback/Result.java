// Stand-in for a library's result value handed to a ResultCallback (not served); the callback passes it on untouched.
package callback;

public class Result {
}
