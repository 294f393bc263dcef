// Stand-in for AppLovin's internal privacy dialog presenter (AppLovin is not served): the show event that
// the merged RenameDialogShowListener's AppLovin branch hands on; the stand-in SDK shows no privacy dialog.
package com.applovin.impl.privacy.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class PrivacyDialogPresenter {
    public static void onDialogShown(PrivacyDialogPresenter presenter, AlertDialog dialog, DialogInterface dialogInterface) {
    }
}
