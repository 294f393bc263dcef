/*
 * Dialog button handler that dismisses the dialog for any button index.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface anInterface, int i) {
        anInterface.dismiss();
    }
}
