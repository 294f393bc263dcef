// Stand-in for a later Material ExtendedFloatingActionButton's size fields (the served 1.2.1 lacks them) under their minified names: A = collapsed size, z = extended width, H = extend-to height (-1 match parent, 0/-2 wrap, else pixels).
package fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public int A;
    public int z;
    public int H;

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        A = Math.min(ViewCompat.getPaddingStart(this), ViewCompat.getPaddingEnd(this)) * 2 + getIconSize();
        if (isExtended()) {
            z = getMeasuredWidth();
        }
    }
}
