// Stand-in for Firebase event-bus delivery options (minified package q7).
package q7;

public class Options {
}
