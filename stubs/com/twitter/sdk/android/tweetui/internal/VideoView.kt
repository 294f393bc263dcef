// Stand-in for Twitter Kit's tweet video view (not served): the platform VideoView.
package com.twitter.sdk.android.tweetui.internal

import android.content.Context

open class VideoView(context: Context) : android.widget.VideoView(context)
