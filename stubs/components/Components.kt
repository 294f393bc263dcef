// Stand-ins for Firebase's ComponentFactory and ComponentRegistrarProcessor (not served).
package components

import com.google.firebase.components.ComponentRegistrar
import container.DependencyContainer

/** Builds one component from its container. */
interface ComponentFactory {
    fun create(container: DependencyContainer?): Any?
}

/** Lists the components a registrar declares. */
interface RegistrarProcessor {
    fun collectComponents(registrar: ComponentRegistrar): List<Any?>
}
