// Stands for a Firebase sessions callback type (minified): a mark only.
package le;

public interface a_2 {
}
