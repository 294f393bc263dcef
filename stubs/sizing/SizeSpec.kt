// Stand-in for Material's ExtendedFloatingActionButton.Size (newer than the served 1.2.1): a size strategy of the button.
package sizing

import android.view.ViewGroup

interface SizeSpec {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
    fun getCollapsedSize(): Int
    fun getExpandedSize(): Int
}
