// Stand-in for Glide's DrawableResource under the name used: holds a drawable and gives it.
package resource;

import android.graphics.drawable.Drawable;

public class DrawableResource {
    private final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Same object here; Glide returns a new drawable from its constant state.
     */
    public Drawable get() {
        return drawable;
    }
}
