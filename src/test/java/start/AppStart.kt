package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * README's start command (`mvn -q test -Dtest=AppStart [-Dlink=URL] [-Dopens=N] [-Dtap=TEXT]`): runs the app in
 * its host, Robolectric. MainActivity is built from the manifest (which creates the app's
 * Application); the screen shown is printed (the fragment on top and its visible texts), then again
 * once the main looper has idled 15 s through the splash. A link goes in as a share intent; `opens` starts the app
 * that many times; `tap` taps the visible button with that text after each open and prints the
 * screen it leads to.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val link = System.getProperty("link").orEmpty()
        // opens defaults to 1, and so does a value that is not a number.
        val opens = System.getProperty("opens")?.toIntOrNull() ?: 1
        val tap = System.getProperty("tap").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.video.downloader.activity.MainActivity") as Class<Activity>
        for (open in 1..opens) {
            // With no link, this is a plain launch.
            val intent = Intent(Intent.ACTION_MAIN)
            if (link.isNotEmpty()) {
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, link)
            }
            val controller = Robolectric.buildActivity(main, intent).setup()
            val activity = controller.get() as FragmentActivity
            printScreen("open $open", activity)
            // Advances the main looper's clock 15 s, so delayed splash steps run.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
            printScreen("open $open, 15 s later", activity)
            // Searches only visible views, matching the text exactly. An empty tap could match a
            // blank TextView, so the check below skips clicking.
            val button = views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == tap }
            if (tap.isNotEmpty() && button != null) {
                button.performClick()
                ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
                printScreen("after tapping $tap", activity)
            }
            // Each open is torn down, so the next one builds a fresh activity.
            controller.pause().stop().destroy()
        }
    }

    private fun printScreen(title: String, activity: FragmentActivity) {
        // The last visible fragment is taken as the top one. With none, the activity's name is
        // printed.
        val top = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
        println("$title: ${top?.tag ?: activity.javaClass.simpleName}")
        views(top?.view ?: activity.window.decorView).filterIsInstance<TextView>()
            .map { it.text.toString() }.filter { it.isNotBlank() }.forEach { println("  $it") }
    }

    /** The visible views under [view], in layout order. */
    private fun views(view: View): List<View> = when {
        // A hidden group hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }
}
