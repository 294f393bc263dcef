// Stand-in for Glide's ResourceDecoderRegistry entry (served library internal, minified away): a data class to resource class pair.
package registry

class TypeEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
