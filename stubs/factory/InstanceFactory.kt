// Stand-in for Dagger's InstanceFactory (not served): provides one fixed instance.
package factory

import inject.ValueProvider

class InstanceFactory(@JvmField val instance: Any) : ValueProvider
