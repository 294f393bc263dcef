// Stand-in for Firebase's Kotlin entry object `Firebase` (not served).
package com.google.firebase.ktx

object Firebase
