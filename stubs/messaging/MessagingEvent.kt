// Stand-in for Firebase Messaging's MessagingClientEventExtension (not served): an event's fields.
package messaging

class MessagingEvent(val fields: Map<String, Any?> = emptyMap()) {
    override fun toString(): String = org.json.JSONObject(fields).toString()
}
