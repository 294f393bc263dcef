// Stands for Kotlin's kotlin.jvm.internal.FunctionAdapter (minified): the mark of an observer that wraps a function.
package kotlin.jvm.internal;

public interface r_2 {
}
