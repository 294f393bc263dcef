// Stands for Crashlytics' RolloutsStateSubscriber (minified): a mark only.
package qb;

public interface c_2 {
}
