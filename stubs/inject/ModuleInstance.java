// Stand-in for a library's dependency-injection module (not served): the instance a subcomponent is built around.
package inject;

public class ModuleInstance {
}
