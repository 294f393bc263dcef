/*
 * Exercises the download history screen inside MainActivity, reached by tapping History on Home.
 * Before each test, the language is set and the database and download manager singletons are
 * cleared. Two completed items, with real files in the shared download folder, are then inserted
 * from a worker thread. Database work happens off the main thread, so settle alternates looper
 * idling with short sleeps until a condition holds, and rows counts records with a blocking
 * worker-thread query.
 */
package app.ui

import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.download.DownloadManager
import app.media.dialog.MediaFileOperationDialog
import app.media.dialog.MediaInfoDetailDialog
import app.media.dialog.RenameMediaDialog
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import com.video.downloader.player.PlayerActivity
import core.AppContextHolder
import media.MediaInfo
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import task.TaskState
import ui.HomeFragment
import ui.HomeRun
import java.io.File
import java.util.concurrent.TimeUnit

/** History, as a user reaches it from Home, with two downloaded files in storage and their rows in the database. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Initialised before first and second, so the folder exists by the time their files are
     * written into it.
     */
    private val dir = File(Environment.getExternalStorageDirectory(), "Download/Video Downloader").apply { mkdirs() }
    /**
     * Timestamps 2 and 1 make a newer than b, which the newest-first test relies on.
     */
    private val first = downloaded("a", 2)
    private val second = downloaded("b", 1)

    private fun downloaded(key: String, time: Long) = MediaInfo(key, "user", "", "caption $key", "twitter",
        "https://v/$key.mp4", "", "video/mp4", "HD", "720x1280", "", 12_000, 1000, "status@$key").apply {
        fileName = "twitter_$key.mp4"
        val file = File(dir, fileName).apply { writeText("video $key") }
        fileUri = file.toURI().toString().replace("file:/", "file:///")
        // The item keeps only the ordinal of the task state.
        state = TaskState.COMPLETED.ordinal
        timestamp = time
    }

    @Before
    fun downloadedItems() {
        MediaUtils.prefs(app).edit().putString("pref_language_code", "en").commit()
        // Clearing both singletons makes getDatabase and the download manager build anew for this
        // test instead of reusing an earlier one.
        AppDatabase.instance = null
        DownloadManager.instance = null
        val dao = AppContextHolder.getDatabase().mediaInfoDao()
        // The insert runs on its own thread and join waits for it, so both rows exist before any
        // test opens History.
        Thread { dao.insert(listOf(first, second)) }.apply { start(); join() }
    }

    /** Runs the main looper until [done] holds, giving the database threads time. */
    private fun settle(done: () -> Boolean = { false }) {
        // At most 60 rounds, each advancing the looper clock by 100 ms and sleeping 30 ms of real
        // time. It returns early once done holds; the default never holds, so settle() alone runs
        // every round.
        for (i in 0 until 60) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(30)
        }
    }

    private lateinit var main: ActivityController<MainActivity>

    private fun openHistory(): DownloadHistoryFragment {
        // Kept in main so the rotation test can recreate this same activity.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // Six seconds of looper time carry the activity past its splash to Home before History is
        // tapped.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val home = activity.supportFragmentManager.fragments.last { it.isVisible } as HomeFragment
        home.binding.btnHistory.performClick()
        // Waits until the history adapter holds both inserted items, so every test starts with a
        // filled list.
        settle { (activity.supportFragmentManager.findFragmentByTag("FragmentDownloadedHistory") as? DownloadHistoryFragment)?.adapter?.items?.size == 2 }
        return activity.supportFragmentManager.findFragmentByTag("FragmentDownloadedHistory") as DownloadHistoryFragment
    }

    /** The list's row that shows [fileName]. */
    private fun row(history: DownloadHistoryFragment, fileName: String) = HomeRun.row(history.binding.rvList, fileName)

    private fun rows(): Int {
        val db = AppContextHolder.getDatabase()
        var count = -1
        // count stays -1 if the query thread does not set it, which fails any check expecting 0, 1
        // or 2.
        Thread { db.query("SELECT COUNT(*) FROM media_info", null).use { it.moveToFirst(); count = it.getInt(0) } }.apply { start(); join() }
        return count
    }

    private fun confirm() {
        // Takes the most recently shown dialog, so it must be called right after the action that
        // opened the confirmation.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun historyOpensFromHomeAndListsTheItemsNewestFirst() {
        val history = openHistory()
        // Keys a then b: a has the larger timestamp, so newest first puts it on top.
        assertEquals(listOf("a", "b"), history.adapter.items.map { it.key })
        // Both rows are looked up by file name, so each item is shown in the list.
        row(history, "twitter_a.mp4")
        row(history, "twitter_b.mp4")
    }

    /** The more-options popup switches list, grid and detail; the choice is saved and a new History opens with it. */
    @Test
    fun layoutChoiceSwitchesTheListAndStays() {
        val history = openHistory()
        history.binding.ivMore.performClick()
        val popup = shadowOf(app).latestPopupWindow as PopupWindow
        popup.contentView.findViewById<View>(R.id.tvSwitchViewGridTitle).performClick()
        assertFalse(popup.isShowing)
        assertTrue(history.binding.rvList.layoutManager is GridLayoutManager)
        // Grid is saved as 1 in the layout preference; detail, picked next, must read back as 2 in
        // a freshly opened History.
        assertEquals(1, MediaUtils.prefs(app).getInt("pref_downloaded_list_layout", 0))

        history.binding.ivMore.performClick()
        (shadowOf(app).latestPopupWindow as PopupWindow).contentView.findViewById<View>(R.id.tvSwitchViewDetailTitle).performClick()
        assertEquals(View.VISIBLE, row(history, "twitter_a.mp4").findViewById<View>(R.id.tvDetail).visibility)

        // openHistory builds a new MainActivity, so the 2 can only come from the saved preference.
        assertEquals(2, openHistory().adapter.layoutType)
    }

    /** Delete all asks, then removes the chosen items' files and rows. */
    @Test
    fun deleteAllAsksThenRemovesFilesAndRows() {
        val history = openHistory()
        // Both checkboxes are ticked first, since Delete all acts on the chosen items.
        row(history, "twitter_a.mp4").findViewById<android.widget.CheckBox>(R.id.cbSelect).performClick()
        row(history, "twitter_b.mp4").findViewById<android.widget.CheckBox>(R.id.cbSelect).performClick()
        history.binding.ivMore.performClick()
        (shadowOf(app).latestPopupWindow as PopupWindow).contentView.findViewById<View>(R.id.tvDeleteAllFiles).performClick()
        confirm()
        // The condition covers both the table and the adapter, so neither assertion below runs
        // before its side is done.
        settle { rows() == 0 && history.adapter.items.isEmpty() }
        assertEquals(0, rows())
        assertTrue(history.adapter.items.isEmpty())
        assertFalse(File(dir, "twitter_a.mp4").exists() || File(dir, "twitter_b.mp4").exists())
    }

    @Test
    fun tappingAnItemPlaysItInThePlayer() {
        val history = openHistory()
        row(history, "twitter_a.mp4").performClick()
        // The start is recorded on the activity's shadow, so nextStartedActivity reads it without
        // running the player.
        val started = shadowOf(history.requireActivity()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun longPressShowsTheItemsDetails() {
        val history = openHistory()
        // The long press opens the details dialog in the fragment's child manager; settle lets it
        // be created before the lookup.
        row(history, "twitter_b.mp4").performLongClick()
        settle()
        val details = history.childFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailDialog
        assertTrue(details.binding.tvName.text.contains("twitter_b.mp4"))
    }

    private fun openRename(history: DownloadHistoryFragment): RenameMediaDialog {
        row(history, "twitter_a.mp4").performLongClick()
        settle()
        val details = history.childFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailDialog
        details.binding.renameButton.performClick()
        settle()
        // Rename sits one level deeper, in the details dialog's own child manager.
        return details.childFragmentManager.findFragmentByTag("DialogRename") as RenameMediaDialog
    }

    /**
     * Rename refuses an invalid name, a taken one, a file gone from storage and a name the disk refuses with their
     * messages, then renames the file and the row.
     */
    @Test
    fun renameRefusesInvalidAndTakenNamesThenRenamesFileAndRow() {
        val history = openHistory()
        val rename = openRename(history)
        val window = rename.dialog!!.window!!
        val name = window.findViewById<EditText>(R.id.editName)
        val error = window.findViewById<TextView>(R.id.tvError)
        // Each attempt types the name, taps OK and settles, so the error text read next belongs to
        // that attempt.
        fun tryName(text: String) {
            name.setText(text)
            window.findViewById<View>(R.id.tvOK).performClick()
            settle()
        }

        // The slash makes the name invalid.
        tryName("bad/name")
        assertEquals(app.getString(R.string.rename_error_name_invalid), error.text.toString())
        // Typed without its extension, this name collides with the second item's file, so the
        // taken message shows.
        tryName("twitter_b")
        assertEquals(app.getString(R.string.rename_error_file_taken), error.text.toString())
        // Moving the file away brings up the removed message; the file is moved back right after.
        File(dir, "twitter_a.mp4").renameTo(File(dir, "away"))
        tryName("holiday")
        assertEquals(app.getString(R.string.rename_error_file_removed), error.text.toString())
        File(dir, "away").renameTo(File(dir, "twitter_a.mp4"))
        // A 300-character name is refused when the file is renamed, which gives the unknown
        // message, and the original file must survive it.
        tryName("x".repeat(300))
        assertEquals(app.getString(R.string.rename_error_unknown), error.text.toString())
        assertTrue(File(dir, "twitter_a.mp4").exists())
        tryName("holiday")
        // Two rows still present shows that the rename updated a record rather than adding or
        // removing one.
        settle { rows() == 2 && File(dir, "holiday.mp4").exists() }
        assertTrue(File(dir, "holiday.mp4").exists())
        assertFalse(File(dir, "twitter_a.mp4").exists())
        val db = AppContextHolder.getDatabase()
        var stored = ""
        // The stored fileName must carry the .mp4 extension, which the user did not type.
        Thread { db.query("SELECT fileName FROM media_info WHERE `key` = 'a'", null).use { it.moveToFirst(); stored = it.getString(0) } }.apply { start(); join() }
        assertEquals("holiday.mp4", stored)
    }

    /** The rename dialog comes back after a rotation and renames; a name without extension shows whole as the hint. */
    @Test
    fun renameDialogComesBackAfterRotation() {
        openRename(openHistory())
        // recreate tears the activity down and rebuilds it, so the rename dialog must come back
        // under its tags inside the restored fragments.
        main.recreate()
        settle()
        val history = main.get().supportFragmentManager.findFragmentByTag("FragmentDownloadedHistory") as DownloadHistoryFragment
        val details = history.childFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailDialog
        val window = (details.childFragmentManager.findFragmentByTag("DialogRename") as RenameMediaDialog).dialog!!.window!!
        // The hint is the current name without its .mp4 extension.
        assertEquals("twitter_a", window.findViewById<EditText>(R.id.editName).hint.toString())
        window.findViewById<EditText>(R.id.editName).setText("holiday")
        window.findViewById<View>(R.id.tvOK).performClick()
        settle { File(dir, "holiday.mp4").exists() }
        assertTrue(File(dir, "holiday.mp4").exists())

        // With no extension in the name, the hint must show it whole.
        second.fileName = "twitter_b"
        // Shown directly with the in-memory item, so it reads the changed fileName without
        // touching the database.
        RenameMediaDialog(second).show(details.childFragmentManager, "DialogRename")
        settle()
        assertEquals("twitter_b", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editName).hint.toString())
    }

    /** Share hands the item's file to a chooser. */
    @Test
    fun shareHandsTheFileToAChooser() {
        val history = openHistory()
        row(history, "twitter_a.mp4").findViewById<View>(R.id.btnShare).performClick()
        // settle stops as soon as a start is queued on the application's shadow.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        // The stream extra is the file's URI, so it must end with the file name.
        assertTrue(share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM).toString().endsWith("twitter_a.mp4"))
    }

    /** "Open in" from the item's more actions opens its post in the site's app. */
    @Test
    fun openInOpensThePostInItsApp() {
        val history = openHistory()
        row(history, "twitter_a.mp4").findViewById<View>(R.id.btnMore).performClick()
        // The actions dialog goes to the parent manager. The wait holds until its view exists, so
        // its binding can be used.
        settle { history.parentFragmentManager.findFragmentByTag("DialogMoreActionMediaInfo")?.view != null }
        val actions = history.parentFragmentManager.findFragmentByTag("DialogMoreActionMediaInfo") as MediaFileOperationDialog
        actions.binding.openSocialButton.performClick()
        settle { shadowOf(history.requireActivity()).peekNextStartedActivity() != null }
        val view = shadowOf(history.requireActivity()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, view.action)
        // The post address is built from the item's status field, here status@a.
        assertEquals("https://twitter.com/i/web/status/status@a", view.dataString)
    }

    @Test
    fun deleteAsksThenRemovesTheItemsFileAndRow() {
        val history = openHistory()
        row(history, "twitter_a.mp4").findViewById<View>(R.id.btnDelete).performClick()
        confirm()
        // One row and one adapter item must remain, and the remaining key is b.
        settle { rows() == 1 && history.adapter.items.size == 1 }
        assertEquals(1, rows())
        assertEquals(listOf("b"), history.adapter.items.map { it.key })
        assertFalse(File(dir, "twitter_a.mp4").exists())
    }
}
