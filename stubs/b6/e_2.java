// Stands for Firebase datatransport's Transformer (minified): apply turns an event into bytes.
package b6;

public interface e_2 {
    Object apply(Object event);
}
