package app.extractor

import kotlinx.coroutines.CoroutineScope
import media.parse.MediaStore2

/**
 * The link check that Home starts on Dispatchers.IO: the parser whose host matches fetches the
 * media, and the result it caches in MediaStore2 reaches Home through the notifier.
 */
class UrlCheckCoroutine(private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // first throws NoSuchElementException when no parser matches; that also lands in the
            // catch, so Home is still notified.
            MediaStore2.parsers.first { it.matchesUrl(url) }.fetchMedia(url)
        } catch (t: Throwable) {
            // A failed fetch still notifies, so Home closes its progress dialog.
            MediaStore2.notifier.i(url)
        }
    }
}
