// Stand-in for Play services' Preconditions.checkNotEmpty (not served).
package common;

import android.text.TextUtils;

public final class Checks {
    public static String requireNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
