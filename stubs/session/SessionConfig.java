// Stand-in for Material's dropdown end-icon delegate (minified) as the touch-exploration listener
// reads it: its text field and its end icon.
package session;

import android.view.View;
import android.widget.TextView;

public class SessionConfig {
    public TextView textView;
    public View view;
}
