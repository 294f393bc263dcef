/*
 * Takes each URL emitted to this observer, looks up its parse result in MediaStore2 and routes the
 * outcome to the fragment's loadingState, authState and errorMessage holders. Status 0 with items
 * passes a list where each item is replaced by its stored download record, or is marked with state
 * -1 if none exists. Status 0 with no items either asks for login or logs an analytics error,
 * depending on the parser and login state. Status 2 asks for login, and errorMessage is passed
 * false for every non-empty URL.
 */
package app.ui

import analytics.Analytics
import androidx.lifecycle.Observer
import com.google.android.gms.internal.ads.rn
import config.RemoteConfig
import core.AppContextHolder
import media.parse.MediaStore2
import ui.HomeFragment
import media.facebook.LoginStatus
import java.util.regex.Pattern

class HomeUrlObserver(
    val fragmentHome: HomeFragment
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        // A null value returns here, while any non-null value that is not a String makes the cast
        // throw ClassCastException.
        val url = any as String? ?: return
        if (url.isEmpty()) return

        //Lấy số liệu phân tích
        val result = MediaStore2.findOrCreate(url)
        MediaStore2.notifier.i("")

        //Bắt đầu xử lí danh sách các mục nội dung video
        when (result.status) {
            0 -> {
                //Phân tích thành công
                val mediaList = result.mediaList
                // An empty list means parsing found no media, so the code goes to error or login
                // handling instead.
                if (mediaList.isNotEmpty()) {
                    val dao = AppContextHolder.downloadManager()
                    val copy = mediaList.mapTo(mutableListOf()) {
                        rn.v("checkURL ${it.key} , ${it.description} , ${it.mimeType} , ${it.size} , ${it.videoUrl}")
                        // Items already stored keep their saved state, new ones are marked with -1
                        val saved = dao.findMedia(it.key)
                        saved ?: it.also { item -> item.state = -1 }
                    }

                    fragmentHome.loadingState.i(copy)

                    //Analytics: tải dữ liệu thành công
                    Analytics.logEvent(mediaList.first().type, "succeed_get_data")
                } else {
                    //Phân tích thất bại
                    val host = MediaStore2.getParserName(url)
                    // With no parser name or no login requirement, nothing is reported, and only
                    // the final errorMessage call runs.
                    if (host != null) {
                        if (MediaStore2.requiresLogin(host)) {
                            if (LoginStatus.isLoggedIn()) {
                                fragmentHome.loadingState.i(emptyList())
                                val mediaType = if (
                                    Pattern.compile("https?://(www\\.)?facebook.com/watch/.*").matcher(url)
                                        .matches() ||
                                    Pattern.compile("https?://(fb\\.)?watch/.*").matcher(url)
                                        .matches()
                                ) {
                                    "watch"
                                } else if (Pattern.compile("https?://(fb\\.)?gg/.*").matcher(url)
                                        .matches()
                                ) {
                                    "games"
                                } else if (Pattern.compile("https?://(www\\.)?facebook.com/.*/videos/.*").matcher(url)
                                        .matches()
                                ) {
                                    "video"
                                } else if (Pattern.compile("https?://(www\\.)?facebook.com/groups/.*").matcher(url)
                                        .matches()
                                ) {
                                    "groups"
                                } else if (Pattern.compile("https?://(www\\.)?facebook.com/.*/posts/.*").matcher(url)
                                        .matches()
                                ) {
                                    "posts"
                                } else if (Pattern.compile("https?://(www\\.)?facebook.com/stories/.*").matcher(url)
                                        .matches()
                                ) {
                                    "story"
                                } else {
                                    "other"
                                }
                                // With the remote flag on, errorHost is logged unless it is null
                                // or empty, in which case requestHost is used. With the flag off,
                                // the host argument is null.
                                val actualHost = if (RemoteConfig.getBoolean("log_error_host")) {
                                    if (result.errorHost.isNullOrEmpty()) result.requestHost else result.errorHost
                                } else null

                                //Analytics: log lỗi phân tích
                                Analytics.logError(host, "error_get_data", result.error, actualHost, mediaType)
                            }
                            else fragmentHome.authState.i("show_require_login")
                        }
                    }
                }
            }

            2 -> fragmentHome.authState.i(
                "show_require_login"
            )
        }

        // This runs after every status, including statuses other than 0 and 2, which otherwise do
        // nothing.
        fragmentHome.errorMessage.i(false)
    }
}
