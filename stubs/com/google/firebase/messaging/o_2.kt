// Stand-in for Firebase Messaging's ProtoEncoderDoNotUse (not served): writes an event to a stream.
package com.google.firebase.messaging

import java.io.OutputStream
import messaging.MessagingEvent

object o_2 {
    @JvmField
    val a = Printer()

    class Printer {
        fun writeTo(event: MessagingEvent, output: OutputStream) {
            output.write(event.toString().toByteArray())
        }
    }
}
