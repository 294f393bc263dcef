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
 * README's start command (`mvn -q test -Dtest=AppStart [-Dlink=URL] [-Dopens=N]`): runs the app in
 * its host, Robolectric. MainActivity is built from the manifest (which creates the app's
 * Application), the main looper is idled through the splash, and the screen shown is printed: the
 * fragment on top and its visible texts. A link goes in as a share intent; `opens` starts the app
 * that many times (the first open routes through the language picker, later ones to home).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val link = System.getProperty("link").orEmpty()
        val opens = System.getProperty("opens")?.toIntOrNull() ?: 1
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.video.downloader.activity.MainActivity") as Class<Activity>
        for (open in 1..opens) {
            val intent = Intent(Intent.ACTION_MAIN)
            if (link.isNotEmpty()) {
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, link)
            }
            val controller = Robolectric.buildActivity(main, intent).setup()
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
            val activity = controller.get() as FragmentActivity
            val top = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
            println("open $open: ${top?.tag ?: activity.javaClass.simpleName}")
            texts(top?.view ?: activity.window.decorView).forEach { println("  $it") }
            controller.pause().stop().destroy()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
