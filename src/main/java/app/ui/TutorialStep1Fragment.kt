/*
 * Shows the first tutorial page by inflating layout_tutorial_step_1 into the container without
 * attaching it, using the fragment's own layoutInflater.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.all.social.video.downloader.R

class TutorialStep1Fragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.layout_tutorial_step_1, container, false)
}
