package launch

import android.app.Activity
import android.content.Intent

/** Offers an e-mail intent through the chooser, from the activity given. */
class EmailIntentTask(val activity: Activity, val intent: Intent, val kind: Int) : Runnable {
    override fun run() {
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
