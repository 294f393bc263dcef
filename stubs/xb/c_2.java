// Stands for a Firebase Messaging / Crashlytics task owner (minified): a mark only.
package xb;

public class c_2 {
}
