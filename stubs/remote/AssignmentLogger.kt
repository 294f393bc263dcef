// Stands for Firebase Remote Config's personalization logger as DispatchRunnable kind 8 reads it:
// its holder of the lazy analytics logger (primary) and the logged choices (secondary).
package remote

class AssignmentHolder(@JvmField val primary: Any?, @JvmField val secondary: Any?)

class AssignmentLogger(@JvmField val holder: AssignmentHolder)
