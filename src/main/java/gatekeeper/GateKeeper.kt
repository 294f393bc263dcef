/*
 * Pairs a name with a boolean value, using data class equality.
 */
package gatekeeper

data class GateKeeper(@JvmField val name: String, @JvmField val value: Boolean)
