package ui

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.media.dialog.DownloadQualitySheet
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import media.MediaInfo
import media.parse.MediaResult
import media.parse.MediaStore2
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/** Shared steps of the tests that run Home as a user does. */
object HomeRun {
    /**
     * Set by start(). Tests use it later to recreate the activity or send it a new intent.
     */
    lateinit var controller: ActivityController<MainActivity>

    /** MainActivity through its Application, on Home, the device's MediaStore in place. */
    fun start(): Pair<MainActivity, HomeFragment> {
        // This must run before the new activity's Home starts observing the notifier.
        forgetEarlierHomes()
        // "media" is MediaStore's authority, so inserts to MediaStore URIs reach LocalMediaStore.
        Robolectric.setupContentProvider(LocalMediaStore::class.java, "media")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.showHome("", false, false)
        idle()
        return activity to home(activity)
    }

    /** Each text reads on [back], at a contrast of at least 3 to 1. */
    fun assertReadable(back: Int, vararg texts: TextView) = texts.forEach {
        // The failure message is the text, naming the control that is too faint.
        assertTrue("${it.text}", ColorUtils.calculateContrast(it.currentTextColor, back) >= 3.0)
    }

    fun home(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment

    fun sheet(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet?

    fun media(key: String, url: String = "http://127.0.0.1:1/v.mp4") = MediaInfo(key, "user", "", "a reel", "instagram", url, "",
        "video/mp4", "720p", "1280x720", "", 12L, 0L, key)

    /** A link whose check already found [item]: its result is cached, so the check needs no site. */
    fun cache(item: MediaInfo): String {
        // The link is built from the key's part after '@', so "reel@Pa1" gives ".../reel/Pa1/".
        val link = "https://www.instagram.com/reel/${item.key.substringAfter('@')}/"
        MediaStore2.cache[link] = MediaResult(url = link, status = 0, items = listOf(item))
        return link
    }

    /** The quality sheet of Home's check of a link that gives [item]. */
    fun sheetFor(home: HomeFragment, item: MediaInfo): DownloadQualitySheet {
        home.urlInput.i(cache(item))
        idle()
        return sheet(home.requireActivity() as MainActivity)!!
    }

    /** A click on the sheet's first quality. */
    fun pick(sheet: DownloadQualitySheet) {
        // The sheet's list has no layout under test. Measuring and laying it out creates the view
        // holder at position 0.
        sheet.qualityList.measure(0, 0)
        sheet.qualityList.layout(0, 0, 1080, 1920)
        sheet.qualityList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /**
     * The link notifier is static: the Homes of earlier tests in this JVM stay resumed and observe it
     * (each resets it to "" on a link, before a later Home sees the link), and a value posted at the
     * end of an earlier test is dropped with its main looper, which LiveData would wait on forever.
     */
    @Suppress("UNCHECKED_CAST")
    private fun forgetEarlierHomes() {
        val notifier = MediaStore2.notifier
        fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        // These are LiveData's private fields, read by reflection. mObservers iterates as map
        // entries keyed by observer.
        val observers = (field("mObservers").get(notifier) as Iterable<Map.Entry<Observer<in String>, Any>>).map { it.key }
        observers.forEach { notifier.removeObserver(it) }
        // postValue schedules a delivery only when the pending value is NOT_SET. A value left
        // pending on a dropped looper would keep every later post from arriving.
        field("mPendingData").set(notifier, field("NOT_SET").get(null))
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The row of a download list that shows [fileName], after the list's next layout. */
    fun row(list: RecyclerView, fileName: String): View {
        // Exact 1080×1920 specs, so the visible rows are bound and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows on screen are children. first() throws if none shows the name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == fileName }
    }

    /** Runs the main looper until [done] holds (the work runs on other threads), at most 20 s. */
    fun until(done: () -> Boolean) {
        // Reaching the deadline does not fail the test: the loop just stops, and the caller's
        // assertion decides.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            // The pause lets the other threads get on between idles.
            Thread.sleep(20)
        }
        // A last idle runs what the final change posted before the caller checks it.
        idle()
    }

    /** The tags of the fragments and dialogs shown from now on, in order. */
    fun shownTags(fm: FragmentManager): List<String?> = ArrayList<String?>().also { tags ->
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                tags.add(f.tag)
            }
        }, false)
    }

    /** The device's MediaStore, which the host lacks: an inserted row is a file in the app's files dir. */
    class LocalMediaStore : ContentProvider() {
        /**
         * Shared by all instances and tests. A second insert with the same name replaces the entry
         * and the file.
         */
        companion object { val files = HashMap<String, File>() }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val name = values!!.getAsString("_display_name")
            val file = File(context!!.filesDir, name)
            files[name] = file
            return Uri.withAppendedPath(uri, name).also {
                // Output streams opened on the returned URI write into the file, so a saved
                // download lands in filesDir.
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
            }
        }
        /**
         * Nothing is read back through this provider, so queries give no cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
