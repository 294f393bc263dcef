// Stands for Remote Config's fetch response (minified).
package tc;

public class f_2 {
}
