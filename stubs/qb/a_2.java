// Stands for Crashlytics' native component (minified): a mark only.
package qb;

public interface a_2 {
}
