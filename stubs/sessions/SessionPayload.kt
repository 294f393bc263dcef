// Stand-in for Firebase Sessions' SessionEvent (not served): the fields of one session event.
package sessions

class SessionPayload(val fields: Map<String, Any?>)
