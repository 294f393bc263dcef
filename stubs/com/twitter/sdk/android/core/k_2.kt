// Stand-in for Twitter Kit's TwitterAuthConfig (not served): the consumer key and secret.
package com.twitter.sdk.android.core

class k_2(val consumerKey: String, val consumerSecret: String)
