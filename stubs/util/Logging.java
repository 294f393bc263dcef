// Stand-in for DataTransport's Logging (not served): its log tag for a name.
package util;

public final class Logging {
    public static String getTag(String name) {
        // Unlike DataTransport's Logging, this never cuts the tag to 23 characters below API 26.
        return "TRuntime." + name;
    }
}
