// Stands for Firebase's analytics connector logger (not served): it keeps the events it is given.
package events

interface EventLogger

open class DefaultEventLogger : EventLogger {
    val logged = ArrayList<Triple<String, android.os.Bundle, String>>()

    fun log(origin: String, params: android.os.Bundle, name: String) {
        logged.add(Triple(origin, params, name))
    }
}
