// Stand-in for a Firebase event-bus message (minified package q7).
package q7;

public class Message {
}
