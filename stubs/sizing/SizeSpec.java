// Stand-in for Material's ExtendedFloatingActionButton.Size (package-private): the sizes a size strategy gives.
package sizing;

import android.view.ViewGroup;

public interface SizeSpec {
    int getWidth();

    int getHeight();

    int getCollapsedSize();

    int getExpandedSize();

    ViewGroup.LayoutParams getLayoutParams();
}
