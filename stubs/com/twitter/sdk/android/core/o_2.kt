// Stand-in for Twitter Kit's TwitterSession (not served): a signed-in user's session; the app signs no one in.
package com.twitter.sdk.android.core

class o_2(val userId: Long, val userName: String)
