// Stand-in for Play services' AnyClient (not served): the client a task-API call runs on.
package api;

public interface ApiTaskClient {
}
