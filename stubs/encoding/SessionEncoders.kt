// Stand-in for Firebase Sessions' JSON encoder (not served): a session payload as JSON text.
package encoding

import org.json.JSONObject
import sessions.SessionPayload

object SessionEncoders {
    @JvmField
    val ENCODER = Encoder()

    class Encoder {
        fun encode(payload: SessionPayload): String = JSONObject(payload.fields).toString()
    }
}
